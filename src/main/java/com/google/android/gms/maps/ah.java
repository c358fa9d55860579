/*
 * Lazily creates the map fragment delegate, wraps it in an af with the support Fragment, and
 * passes it to the zzf callback. Creation waits until both the Activity from access$1500 and the
 * callback from zza are set; whichever comes last triggers it through a(). Map callbacks queued in
 * b are then handed to af.getMapAsync, and the list is cleared so none is forwarded twice.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzf;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzx;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ah
  extends com.google.android.gms.dynamic.zza<af>
{
  final List<OnMapReadyCallback> b = new ArrayList();
  protected zzf<af> a;
  Activity d;
  private final Fragment c;
  
  ah(Fragment fragment)
  {
    this.c = fragment;
  }
  
  static void access$1500(ah helper, Activity activity)
  {
    helper.d = activity;
    helper.a();
  }
  
  @Override
  protected final void zza(zzf<af> callback)
  {
    this.a = callback;
    a();
  }
  
  public final void a()
  {
    // Returns early while the activity or the callback is missing, or once zzlg() is non-null.
    if ((this.d == null) || (this.a == null) || (zzlg() != null)) {
      return;
    }
    try
    {
      // If Play services is unavailable, the exception is swallowed, no delegate is made and the
      // queued callbacks stay in b.
      MapsInitializer.initialize(this.d);
      IMapFragmentDelegate delegate = zzx.zzac(this.d).zzj(zze.zzn(this.d));
      this.a.zza(new af(this.c, delegate));
      Iterator<OnMapReadyCallback> iterator = this.b.iterator();
      while (iterator.hasNext())
      {
        OnMapReadyCallback callback = iterator.next();
        ((af)zzlg()).getMapAsync(callback);
      }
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
