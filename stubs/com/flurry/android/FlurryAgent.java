/*
 * Stand-in for the Flurry analytics SDK, whose real package reports to Flurry's servers under the
 * maker's API key, which the app does not hold. It keeps the session and its properties in memory
 * and writes each event to Logcat (tag FlurryAgent) instead of sending it to the analytics service.
 * Only the members that the app calls are here.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final Map<String, String> sessionProperties = new HashMap<String, String>();
    /**
     * Each started activity holds the session open until it ends its own part of it.
     */
    private static int openSessions = 0;

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, FlurryAgentListener listener) {
        if (openSessions++ == 0 && listener != null) {
            listener.onSessionStarted();
        }
    }

    public static void onEndSession() {
        if (openSessions > 0 && --openSessions == 0) {
            sessionProperties.clear();
        }
    }

    public static boolean isSessionActive() {
        return openSessions > 0;
    }

    public static void addSessionProperty(String name, String value) {
        sessionProperties.put(name, value);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params + " session " + sessionProperties);
    }
}
