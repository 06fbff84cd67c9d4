/*
 * Loads banners for screens that show ads through one shared AdFallbackManager. Its fallback index
 * is reset before each banner load and again after each interstitial, so each pass starts the
 * chain from the beginning.
 */
package com.mivorio.dev660614.app781617;

import android.widget.LinearLayout;

/**
 * Fills a screen's banner slot from the fallback chain of ad networks.
 */
final class AdBannerLoader {
    private static final AdFallbackManager fallbackManager = new AdFallbackManager();

    private AdBannerLoader() {
    }

    static void loadBanner(MivorioActivity activity, LinearLayout container, AdSettings.Placement placement) {
        // A screen whose shouldShowAds returns false gets no banner, and its container is left
        // untouched.
        if (activity.shouldShowAds()) {
            fallbackManager.resetFallbackIndex();
            fallbackManager.getNextFallbackNetwork(activity, container);
        }
    }

    static void onInterstitialFinished() {
        fallbackManager.resetFallbackIndex();
    }
}
