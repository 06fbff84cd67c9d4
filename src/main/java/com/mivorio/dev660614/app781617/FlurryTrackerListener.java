/*
 * Flurry session listener: when a session starts, it tags the session with a package_name property
 * and logs an app_launch event carrying the same value.
 */
package com.mivorio.dev660614.app781617;

import java.util.HashMap;
import java.util.Map;

final class FlurryTrackerListener implements com.flurry.android.FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        com.flurry.android.FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev660614.app781617");

        Map<String, String> params = new HashMap<>();

        params.put("package_name", "com.mivorio.dev660614.app781617");

        com.flurry.android.FlurryAgent.logEvent("app_launch", params);
    }
}
