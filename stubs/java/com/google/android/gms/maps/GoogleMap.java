/*
 * Stand-in for Google Maps for Android, which no registry here serves: a map renderer is not
 * rebuilt. It keeps what the screen asks for (settings, camera, markers) and draws nothing but
 * a plain background.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private boolean myLocationEnabled;
    private int mapType;
    private CameraUpdate camera;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * Returns no Marker, unlike the Maps SDK; the options are only kept.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
