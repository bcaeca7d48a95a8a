/*
 * Stand-in for Google Maps for Android, which no registry here serves: a map renderer is not
 * rebuilt. It keeps what the screen asks for (settings, camera, markers) and draws nothing but
 * a plain background.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    /**
     * Works without MapsInitializer, which the Maps SDK's factory needs first.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
