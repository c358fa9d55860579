// Stand-in for Google Maps' map object and its listener interfaces (not the real library): wraps its remote delegate.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.Marker;

/**
 * Unlike the Google Maps GoogleMap, this stub only holds its delegate and has no map calls or
 * listener setters such as setOnMarkerClickListener.
 */
public final class GoogleMap {

    private final IGoogleMapDelegate delegate;

    protected GoogleMap(IGoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public interface OnIndoorStateChangeListener {

        void onIndoorBuildingFocused();

        void onIndoorLevelActivated(IndoorBuilding building);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationButtonClickListener {

        boolean onMyLocationButtonClick();
    }
}
