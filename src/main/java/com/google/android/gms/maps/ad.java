/*
 * Receives the ready notification through zzu.zza. It then passes the app's
 * OnStreetViewPanoramaReadyCallback a StreetViewPanorama built around the delivered delegate;
 * field b only keeps the owner.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.zzu;

final class ad
  extends zzu.zza
{
  final ac b;
  final OnStreetViewPanoramaReadyCallback a;
  
  ad(ac owner, OnStreetViewPanoramaReadyCallback callback)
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
