/*
 * Static helpers that report to the Flurry analytics SDK, each guarded by
 * FlurryAgent.isSessionActive() so that nothing is logged or ended without an active session. Both
 * logged events carry the package_name parameter.
 */
package com.mivorio.dev660614.app781617;

import java.util.HashMap;
import java.util.Map;

public final class FlurryTracker {
    public static boolean isAnalyticsEnabled() {
        return com.flurry.android.FlurryAgent.isSessionActive();
    }

    public static void logBannerAd() {
        // Builds and passes the event only when isSessionActive() returns true; package_name is always
        // included.
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();

            params.put("package_name", "com.mivorio.dev660614.app781617");

            com.flurry.android.FlurryAgent.logEvent("banner_ad", params);
        }
    }

    /**
     * activity_type is added only for a non-null, non-empty class name. Otherwise page_view is
     * still sent, with package_name alone.
     */
    public static void logPageView(String className) {
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();

            params.put("package_name", "com.mivorio.dev660614.app781617");

            if (className != null && !className.equals("")) {
                params.put("activity_type", className);
            }

            com.flurry.android.FlurryAgent.logEvent("page_view", params);
        }
    }

    /**
     * The session check keeps onEndSession from being called when no session is active.
     */
    public static void endSession() {
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            com.flurry.android.FlurryAgent.onEndSession();
        }
    }
}
