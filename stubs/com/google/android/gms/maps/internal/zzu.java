// Stand-in for a Google Maps internal callback (not the real library): the street view panorama delegate is ready.
package com.google.android.gms.maps.internal;

public interface zzu {

    void zza(IStreetViewPanoramaDelegate delegate);

    abstract class zza implements zzu {
    }
}
