/*
 * Forwards my-location button clicks to the app's listener and returns the listener's boolean
 * result unchanged to the caller.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzp;

final class g
  extends zzp.zza
{
  final GoogleMap b;
  final GoogleMap.OnMyLocationButtonClickListener a;
  
  g(GoogleMap map, GoogleMap.OnMyLocationButtonClickListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final boolean onMyLocationButtonClick()
  {
    return this.a.onMyLocationButtonClick();
  }
}
