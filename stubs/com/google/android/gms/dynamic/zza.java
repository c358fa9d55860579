// Stand-in for Google Play services' lazy delegate holder (not the real library): subclasses create the delegate; zzlg() gives it (nothing here runs the maps code).
package com.google.android.gms.dynamic;

public abstract class zza<T> {

    private T delegate;

    protected abstract void zza(zzf<T> callback);

    public T zzlg() {
        return delegate;
    }
}
