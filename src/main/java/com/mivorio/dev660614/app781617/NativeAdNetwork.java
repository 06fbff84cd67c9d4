package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inert network: priority 0, never available, and every load or show call returns false without
 * acting.
 */
public final class NativeAdNetwork extends FallbackNetwork {
    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    public final boolean loadInto(Activity activity, ViewGroup container, int index) {
        return false;
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean tryShowIn(Activity activity, View container) {
        return false;
    }
}
