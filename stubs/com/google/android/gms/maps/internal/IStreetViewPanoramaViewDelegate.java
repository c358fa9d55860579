// Stand-in for a Google Maps internal delegate (not the real library): the remote street view view.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IStreetViewPanoramaViewDelegate {

    void getStreetViewPanoramaAsync(zzu callback) throws RemoteException;
}
