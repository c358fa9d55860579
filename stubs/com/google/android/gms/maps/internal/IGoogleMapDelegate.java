// Stand-in for a Google Maps internal delegate (not the real library): the remote map.
package com.google.android.gms.maps.internal;

public interface IGoogleMapDelegate {
}
