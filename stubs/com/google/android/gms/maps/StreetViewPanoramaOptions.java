// Stand-in for Google Maps' street view options (not the real library): an empty options holder.
package com.google.android.gms.maps;

public final class StreetViewPanoramaOptions {
}
