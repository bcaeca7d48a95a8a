/*
 * Stand-in for Google Maps for Android, which no registry here serves: a map renderer is not
 * rebuilt. It keeps what the screen asks for (settings, camera, markers) and draws nothing but
 * a plain background.
 */
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    /**
     * Always reports success, without the Google Play services check the Maps SDK makes.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
