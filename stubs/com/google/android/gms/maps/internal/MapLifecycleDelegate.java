// Stand-in for a Google Maps internal lifecycle interface (not the real library): a map fragment's lifecycle as the app-side adapter forwards it.
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.OnMapReadyCallback;

public interface MapLifecycleDelegate {

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void getMapAsync(OnMapReadyCallback callback);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDestroyView();

    void onInflate(Activity activity, Bundle attributes, Bundle savedInstanceState);

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();
}
