// Stand-in for a Google Maps internal callback (not the real library): a marker was clicked.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.internal.zzl;

public interface zzn {

    boolean zza(zzl marker);

    abstract class zza implements zzn {
    }
}
