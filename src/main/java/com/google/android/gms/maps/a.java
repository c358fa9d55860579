/*
 * Forwards indoor-map events from the zzg.zza binding to an app's OnIndoorStateChangeListener. For
 * an activated level, the raw zzj delegate is first wrapped in a new IndoorBuilding, and only then
 * is the listener called.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzg;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.internal.zzj;

final class a
  extends zzg.zza
{
  final GoogleMap b;
  final GoogleMap.OnIndoorStateChangeListener a;
  
  a(GoogleMap map, GoogleMap.OnIndoorStateChangeListener listener)
  {
    this.b = map;
    this.a = listener;
  }
  
  @Override
  public final void onIndoorBuildingFocused()
  {
    this.a.onIndoorBuildingFocused();
  }
  
  @Override
  public final void zza(zzj delegate)
  {
    this.a.onIndoorLevelActivated(new IndoorBuilding(delegate));
  }
}
