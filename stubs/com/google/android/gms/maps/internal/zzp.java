// Stand-in for a Google Maps internal callback (not the real library): the my-location button was clicked.
package com.google.android.gms.maps.internal;

public interface zzp {

    boolean onMyLocationButtonClick();

    abstract class zza implements zzp {
    }
}
