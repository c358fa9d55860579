/*
 * Forwards info window clicks to an OnInfoWindowClickListener, giving it a new Marker that wraps
 * the zzl delegate received through zzh.zza.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.internal.zzl;

final class d
  extends zzh.zza
{
  final GoogleMap b;
  final GoogleMap.OnInfoWindowClickListener a;
  
  d(GoogleMap map, GoogleMap.OnInfoWindowClickListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final void zze(zzl delegate)
  {
    this.a.onInfoWindowClick(new Marker(delegate));
  }
}
