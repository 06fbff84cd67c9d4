package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network in AdFallbackManager's chain. The lifecycle callbacks do nothing unless a network
 * overrides them.
 */
public abstract class FallbackNetwork {
    AdFallbackController controller;
    boolean selected;

    protected abstract int getPriority();

    public abstract boolean loadInto(Activity activity, ViewGroup container, int index);

    protected abstract boolean isAvailable();

    protected abstract boolean tryShowIn(Activity activity, View container);

    void onActivityCreated(Activity activity) {
    }

    void onActivityStarted(Activity activity) {
    }

    void onActivityResumed(Activity activity) {
    }
}
