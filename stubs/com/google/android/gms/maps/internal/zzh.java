// Stand-in for a Google Maps internal callback (not the real library): a marker's info window was clicked.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.internal.zzl;

public interface zzh {

    void zze(zzl marker);

    abstract class zza implements zzh {
    }
}
