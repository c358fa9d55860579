// Stand-in for a Google Maps internal delegate (not the real library): the remote map fragment and its lifecycle.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Unlike Google Play services' delegate, it does not extend IInterface, so it has no asBinder().
 */
public interface IMapFragmentDelegate {

    zzd onCreateView(zzd inflater, zzd container, Bundle savedInstanceState) throws RemoteException;

    void getMapAsync(zzm callback) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onInflate(zzd activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;
}
