// Stand-in for a Google Maps internal holder (not the real library): a street view fragment delegate for a platform fragment.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class z {

    private final Fragment fragment;
    private final IStreetViewPanoramaFragmentDelegate delegate;

    z(Fragment fragment, IStreetViewPanoramaFragmentDelegate delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        try {
            delegate.getStreetViewPanoramaAsync(new aa(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
