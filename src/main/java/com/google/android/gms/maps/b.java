/*
 * Forwards marker clicks to an OnMarkerClickListener, passing it a new Marker around the zzl
 * delegate, and returns the listener's boolean to the caller unchanged.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.internal.zzl;

final class b
  extends zzn.zza
{
  final GoogleMap b;
  final GoogleMap.OnMarkerClickListener a;
  
  b(GoogleMap map, GoogleMap.OnMarkerClickListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final boolean zza(zzl delegate)
  {
    return this.a.onMarkerClick(new Marker(delegate));
  }
}
