/*
 * Builds a street view panorama view delegate from the stored Context and
 * StreetViewPanoramaOptions. It pairs that delegate with the container ViewGroup and hands the
 * result to the zzf callback given in zza. Unlike the fragment helpers it waits on no Activity, so
 * creation is tried as soon as zza runs. Ready callbacks queued in b are then forwarded and the
 * list is cleared.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.dynamic.zzf;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;
import com.google.android.gms.maps.internal.zzx;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ae
  extends com.google.android.gms.dynamic.zza<ac>
{
  final List<OnStreetViewPanoramaReadyCallback> b = new ArrayList();
  protected zzf<ac> a;
  private final Context d;
  private final StreetViewPanoramaOptions e;
  private final ViewGroup c;
  
  ae(ViewGroup container, Context context, StreetViewPanoramaOptions options)
  {
    this.c = container;
    this.d = context;
    this.e = options;
  }
  
  @Override
  protected final void zza(zzf<ac> callback)
  {
    this.a = callback;
    a();
  }
  
  public final void a()
  {
    // Returns early without a callback, or once zzlg() is non-null, so repeat calls do not build a
    // second delegate.
    if ((this.a == null) || (zzlg() != null)) {
      return;
    }
    try
    {
      // A GooglePlayServicesNotAvailableException from here is swallowed, which leaves no delegate
      // and keeps the callbacks queued in b.
      IStreetViewPanoramaViewDelegate delegate = zzx.zzac(this.d).zza(zze.zzn(this.d), this.e);
      this.a.zza(new ac(this.c, delegate));
      Iterator<OnStreetViewPanoramaReadyCallback> iterator = this.b.iterator();
      while (iterator.hasNext())
      {
        OnStreetViewPanoramaReadyCallback callback = iterator.next();
        ((ac)zzlg()).getStreetViewPanoramaAsync(callback);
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
