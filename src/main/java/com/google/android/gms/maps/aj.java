/*
 * Receives the ready notification through zzu.zza. It then passes the app's
 * OnStreetViewPanoramaReadyCallback a StreetViewPanorama built around the delivered delegate;
 * field b only keeps the owner.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzu;

final class aj
  extends zzu.zza
{
  final ai b;
  final OnStreetViewPanoramaReadyCallback a;
  
  aj(ai owner, OnStreetViewPanoramaReadyCallback callback)
  {
    this.b = owner;
    this.a = callback;
  }
  
  @Override
  public final void zza(IStreetViewPanoramaDelegate delegate)
  {
    this.a.onStreetViewPanoramaReady(new StreetViewPanorama(delegate));
  }
}
