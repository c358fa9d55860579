// Stand-in for a Google Maps internal holder (not the real library): a street view fragment delegate for a support fragment.
package com.google.android.gms.maps;

import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class ai {

    private final Fragment fragment;
    private final IStreetViewPanoramaFragmentDelegate delegate;

    ai(Fragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        try {
            delegate.getStreetViewPanoramaAsync(new aj(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
