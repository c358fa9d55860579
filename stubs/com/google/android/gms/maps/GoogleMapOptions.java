// Stand-in for Google Maps' map options (not the real library): an empty options holder.
package com.google.android.gms.maps;

public class GoogleMapOptions {
}
