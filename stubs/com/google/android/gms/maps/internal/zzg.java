// Stand-in for a Google Maps internal callback (not the real library): indoor-state events from the map service.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.internal.zzj;

public interface zzg {

    void onIndoorBuildingFocused();

    void zza(zzj building);

    abstract class zza implements zzg {
    }
}
