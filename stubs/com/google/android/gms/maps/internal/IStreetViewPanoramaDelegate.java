// Stand-in for a Google Maps internal delegate (not the real library): the remote street view panorama.
package com.google.android.gms.maps.internal;

public interface IStreetViewPanoramaDelegate {
}
