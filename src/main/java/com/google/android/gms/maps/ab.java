/*
 * Lazily creates a street view panorama fragment delegate, pairs it with the platform Fragment,
 * and passes it to the zzf callback. Creation needs both the Activity set by access$1500 and the
 * callback set by zza, in either order; each of those calls a() so the later one triggers
 * creation. Ready callbacks queued in b before creation are then forwarded to
 * getStreetViewPanoramaAsync.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzf;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.zzx;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ab
  extends com.google.android.gms.dynamic.zza<z>
{
  final List<OnStreetViewPanoramaReadyCallback> b = new ArrayList();
  protected zzf<z> a;
  Activity d;
  private final Fragment c;
  
  ab(Fragment fragment)
  {
    this.c = fragment;
  }
  
  static void access$1500(ab helper, Activity activity)
  {
    helper.d = activity;
    helper.a();
  }
  
  @Override
  protected final void zza(zzf<z> callback)
  {
    this.a = callback;
    a();
  }
  
  public final void a()
  {
    // Returns early while the activity or the callback is still missing, or once zzlg() is
    // non-null, so a later call does not build a second delegate.
    if ((this.d == null) || (this.a == null) || (zzlg() != null)) {
      return;
    }
    try
    {
      // If Play services is unavailable, the exception is swallowed and no delegate is made, so
      // queued callbacks remain in b.
      MapsInitializer.initialize(this.d);
      IStreetViewPanoramaFragmentDelegate delegate = zzx.zzac(this.d).zzk(zze.zzn(this.d));
      this.a.zza(new z(this.c, delegate));
      Iterator<OnStreetViewPanoramaReadyCallback> iterator = this.b.iterator();
      while (iterator.hasNext())
      {
        OnStreetViewPanoramaReadyCallback callback = iterator.next();
        ((z)zzlg()).getStreetViewPanoramaAsync(callback);
      }
      // The list is cleared after forwarding so a later call cannot forward the same callbacks
      // twice.
      this.b.clear();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
    catch (GooglePlayServicesNotAvailableException e) {}
  }
}
