/*
 * Receives the IGoogleMapDelegate through zzm.zza, wraps it in a GoogleMap, and passes it to the
 * app's OnMapReadyCallback; b keeps the af that created it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzm;

final class ag
  extends zzm.zza
{
  final af b;
  final OnMapReadyCallback a;
  
  ag(af owner, OnMapReadyCallback callback)
  {
    this.b = owner;
    this.a = callback;
  }
  
  @Override
  public final void zza(IGoogleMapDelegate delegate)
  {
    this.a.onMapReady(new GoogleMap(delegate));
  }
}
