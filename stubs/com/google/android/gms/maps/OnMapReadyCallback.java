// Stand-in for Google Maps' map-ready callback (not the real library).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
