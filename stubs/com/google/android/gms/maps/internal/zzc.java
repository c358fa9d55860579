// Stand-in for a Google Maps internal creator (not the real library): makes the remote map and street view delegates.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface zzc {

    IMapFragmentDelegate zzj(zzd activity) throws RemoteException;

    IStreetViewPanoramaFragmentDelegate zzk(zzd activity) throws RemoteException;

    IStreetViewPanoramaViewDelegate zza(zzd context, StreetViewPanoramaOptions options) throws RemoteException;
}
