// Stand-in for a Google Maps internal callback (not the real library): marker drag start (zzb), end (zzc) and move (zzd).
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.internal.zzl;

public interface zzo {

    void zzb(zzl marker);

    void zzc(zzl marker);

    void zzd(zzl marker);

    abstract class zza implements zzo {
    }
}
