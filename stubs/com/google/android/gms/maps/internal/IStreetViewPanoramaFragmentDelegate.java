// Stand-in for a Google Maps internal delegate (not the real library): the remote street view fragment.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IStreetViewPanoramaFragmentDelegate {

    void getStreetViewPanoramaAsync(zzu callback) throws RemoteException;
}
