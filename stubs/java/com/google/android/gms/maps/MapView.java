/*
 * Stand-in for Google Maps for Android, which no registry here serves: a map renderer is not
 * rebuilt. It keeps what the screen asks for (settings, camera, markers) and draws nothing but
 * a plain background.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDC, 0xED, 0xC8));
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map = null;
    }

    public void onLowMemory() {
    }

    public GoogleMap getMap() {
        return map;
    }
}
