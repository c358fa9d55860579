// Stand-in for Google Maps' marker (not the real library): wraps its remote handle.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.internal.zzl;

public final class Marker {

    private final zzl delegate;

    /**
     * Stores the delegate unchecked, unlike the Maps library, whose constructor rejects null.
     */
    public Marker(zzl delegate) {
        this.delegate = delegate;
    }
}
