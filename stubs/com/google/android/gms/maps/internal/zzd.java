// Stand-in for a Google Maps internal info window adapter (not the real library): gives the wrapped window (zzf) or contents (zzg) view for a marker.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.internal.zzl;

public interface zzd {

    com.google.android.gms.dynamic.zzd zzf(zzl marker);

    com.google.android.gms.dynamic.zzd zzg(zzl marker);

    abstract class zza implements zzd {
    }
}
