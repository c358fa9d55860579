// Stand-in for a Google Maps internal handle (not the real library): the remote marker.
package com.google.android.gms.maps.model.internal;

public interface zzl {
}
