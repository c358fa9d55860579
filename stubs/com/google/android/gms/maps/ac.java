// Stand-in for a Google Maps internal holder (not the real library): a street view view delegate in its container.
package com.google.android.gms.maps;

import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class ac {

    private final ViewGroup container;
    private final IStreetViewPanoramaViewDelegate delegate;

    ac(ViewGroup container, IStreetViewPanoramaViewDelegate delegate) {
        this.container = container;
        this.delegate = delegate;
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        try {
            delegate.getStreetViewPanoramaAsync(new ad(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
