// Stand-in for Google Play services' delegate-created callback (not the real library).
package com.google.android.gms.dynamic;

public interface zzf<T> {

    void zza(T delegate);
}
