/*
 * Stand-in for Google Maps for Android, which no registry here serves: a map renderer is not
 * rebuilt. It keeps what the screen asks for (settings, camera, markers) and draws nothing but
 * a plain background.
 */
package com.google.android.gms.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean allGesturesEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
