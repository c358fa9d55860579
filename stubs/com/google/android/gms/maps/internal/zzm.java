// Stand-in for a Google Maps internal callback (not the real library): the map delegate is ready.
package com.google.android.gms.maps.internal;

public interface zzm {

    void zza(IGoogleMapDelegate delegate);

    abstract class zza implements zzm {
    }
}
