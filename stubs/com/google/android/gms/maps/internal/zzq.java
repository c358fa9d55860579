// Stand-in for a Google Maps internal callback (not the real library): the my-location point changed, plain (zzc) or wrapped (zzg).
package com.google.android.gms.maps.internal;

import android.location.Location;

import com.google.android.gms.dynamic.zzd;

public interface zzq {

    void zzc(Location location);

    void zzg(zzd wrappedLocation);

    abstract class zza implements zzq {
    }
}
