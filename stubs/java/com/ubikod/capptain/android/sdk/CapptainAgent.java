/*
 * Stand-in for the Capptain SDK's agent, an error-reporting service that can't be reached from
 * here: it keeps and logs the errors it is sent.
 */
package com.ubikod.capptain.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CapptainAgent {

    private static CapptainAgent instance;

    private final List<String> errors = new ArrayList<String>();

    public static synchronized CapptainAgent getInstance(Context context) {
        if (instance == null) {
            instance = new CapptainAgent();
        }
        return instance;
    }

    public void sendError(String error, Bundle extras) {
        errors.add(error);
        Log.e("CapptainAgent", "sendError: " + error);
    }

    public List<String> getErrors() {
        return errors;
    }
}
