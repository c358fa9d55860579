/*
 * Supplies info window views for markers: zzf asks the adapter's getInfoWindow and zzg asks its
 * getInfoContents. Each call gets a new Marker around the zzl delegate, and the returned View is
 * wrapped with zze.zzn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.internal.zzl;

final class e
  extends com.google.android.gms.maps.internal.zzd.zza
{
  final GoogleMap b;
  final GoogleMap.InfoWindowAdapter a;
  
  e(GoogleMap map, GoogleMap.InfoWindowAdapter adapter)
  {
    this.b = map;
    this.a = adapter;
  }
  
  @Override
  public final zzd zzf(zzl delegate)
  {
    return zze.zzn(this.a.getInfoWindow(new Marker(delegate)));
  }
  
  @Override
  public final zzd zzg(zzl delegate)
  {
    return zze.zzn(this.a.getInfoContents(new Marker(delegate)));
  }
}
