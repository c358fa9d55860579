// Stand-in for a Google Maps internal handle (not the real library): the remote indoor building.
package com.google.android.gms.maps.model.internal;

public interface zzj {
}
