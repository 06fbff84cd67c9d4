package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network in AdFallbackManager's chain. A network that overrides nothing is inert: priority
 * 0, never available, and every load or show call returns false; the lifecycle callbacks do
 * nothing.
 */
public abstract class FallbackNetwork {
    AdFallbackController controller;
    boolean selected;

    protected int getPriority() {
        return 0;
    }

    public boolean loadInto(Activity activity, ViewGroup container, int index) {
        return false;
    }

    protected boolean isAvailable() {
        return false;
    }

    protected boolean tryShowIn(Activity activity, View container) {
        return false;
    }

    void onActivityCreated(Activity activity) {
    }

    void onActivityStarted(Activity activity) {
    }

    void onActivityResumed(Activity activity) {
    }
}
