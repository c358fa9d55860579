/*
 * Relays marker drag events from the zzo.zza binding to an OnMarkerDragListener, wrapping each zzl
 * delegate in a new Marker. zzb maps to drag start, zzc to drag end and zzd to a drag in progress.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzo;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.internal.zzl;

final class c
  extends zzo.zza
{
  final GoogleMap b;
  final GoogleMap.OnMarkerDragListener a;
  
  c(GoogleMap map, GoogleMap.OnMarkerDragListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final void zzb(zzl delegate)
  {
    this.a.onMarkerDragStart(new Marker(delegate));
  }
  
  @Override
  public final void zzc(zzl delegate)
  {
    this.a.onMarkerDragEnd(new Marker(delegate));
  }
  
  @Override
  public final void zzd(zzl delegate)
  {
    this.a.onMarkerDrag(new Marker(delegate));
  }
}
