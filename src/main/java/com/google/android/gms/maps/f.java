/*
 * Delivers location changes to an OnMyLocationChangeListener by two routes. zzc passes a Location
 * directly, while zzg first unwraps a zzd through zze.zzf and casts the result to Location.
 */
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.maps.internal.zzq;

final class f
  extends zzq.zza
{
  final GoogleMap b;
  final GoogleMap.OnMyLocationChangeListener a;
  
  f(GoogleMap map, GoogleMap.OnMyLocationChangeListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final void zzc(Location location)
  {
    this.a.onMyLocationChange(location);
  }
  
  @Override
  public final void zzg(zzd wrappedLocation)
  {
    this.a.onMyLocationChange((Location)zze.zzf(wrappedLocation));
  }
}
