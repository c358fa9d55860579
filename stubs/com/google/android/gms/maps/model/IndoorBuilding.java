// Stand-in for Google Maps' indoor building (not the real library): wraps its remote handle.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.internal.zzj;

public final class IndoorBuilding {

    private final zzj delegate;

    /**
     * Stores the delegate unchecked, unlike the Maps library, whose constructor rejects null.
     */
    public IndoorBuilding(zzj delegate) {
        this.delegate = delegate;
    }
}
