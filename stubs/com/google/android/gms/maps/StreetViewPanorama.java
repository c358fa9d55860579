// Stand-in for Google Maps' street view panorama (not the real library): wraps its remote delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

public class StreetViewPanorama {

    private final IStreetViewPanoramaDelegate delegate;

    protected StreetViewPanorama(IStreetViewPanoramaDelegate delegate) {
        this.delegate = delegate;
    }
}
