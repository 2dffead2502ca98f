/*
 * Stand-in for the ad service's event tracker (an ad service, not rebuilt here): it has only the
 * members this app calls, and logs each event with its parameters instead of sending it.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {
    public static final String TAG = "ModernTracker";
    private static ModernTracker instance;

    public enum TrackEvent {
        INSTALL
    }

    public static synchronized ModernTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ModernTracker();
        }
        return instance;
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
