/*
 * Adapts a support-library Fragment's lifecycle to an IMapFragmentDelegate by forwarding each
 * MapLifecycleDelegate call to the delegate. Arguments are wrapped with zze.zzn, and a
 * RemoteException is rethrown as RuntimeRemoteException, an unchecked type, so callers need no
 * checked handling. onCreate also carries the fragment's MapOptions argument into the state
 * bundle. getMapAsync wraps the app callback in an ag so that callback receives a GoogleMap.
 */
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzw;
import com.google.android.gms.maps.model.RuntimeRemoteException;

final class af
  implements MapLifecycleDelegate
{
  /**
   * Every forwarded lifecycle call goes to this remote delegate.
   */
  final IMapFragmentDelegate a;
  private final Fragment b;
  
  public af(Fragment fragment, IMapFragmentDelegate delegate)
  {
    this.a = ((IMapFragmentDelegate)zzx.zzl(delegate));
    this.b = ((Fragment)zzx.zzl(fragment));
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    try
    {
      zzd view = this.a.onCreateView(zze.zzn(inflater), zze.zzn(container), savedInstanceState);
      // The delegate returns a zzd; zze.zzf yields the object inside it, which is cast to View for
      // the fragment.
      return (View)zze.zzf(view);
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void getMapAsync(OnMapReadyCallback callback)
  {
    try
    {
      // Once ag receives the IGoogleMapDelegate, it wraps it in a GoogleMap and calls the app's
      // onMapReady.
      this.a.getMapAsync(new ag(this, callback));
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    try
    {
      Bundle savedState = bundle;
      // A null bundle is replaced by an empty one, so the options can still be added and the
      // delegate never gets null.
      if (bundle == null) {
        savedState = new Bundle();
      }
      Bundle arguments = this.b.getArguments();
      // Only a MapOptions entry is carried over; a fragment without arguments passes the bundle
      // unchanged.
      if ((arguments != null) && (arguments.containsKey("MapOptions"))) {
        zzw.zza(savedState, "MapOptions", arguments.getParcelable("MapOptions"));
      }
      this.a.onCreate(savedState);
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onDestroy()
  {
    try
    {
      this.a.onDestroy();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onDestroyView()
  {
    try
    {
      this.a.onDestroyView();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState)
  {
    // The options come from the attributes bundle under the same MapOptions key, and a missing key
    // gives null options.
    GoogleMapOptions options = (GoogleMapOptions)attributes.getParcelable("MapOptions");
    try
    {
      this.a.onInflate(zze.zzn(activity), options, savedInstanceState);
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onLowMemory()
  {
    try
    {
      this.a.onLowMemory();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onPause()
  {
    try
    {
      this.a.onPause();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onResume()
  {
    try
    {
      this.a.onResume();
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    try
    {
      this.a.onSaveInstanceState(outState);
      return;
    }
    catch (RemoteException e)
    {
      throw new RuntimeRemoteException(e);
    }
  }
  
  /**
   * Start and stop are not forwarded; the delegate hears only the other lifecycle calls.
   */
  @Override
  public final void onStart() {}
  
  @Override
  public final void onStop() {}
}
