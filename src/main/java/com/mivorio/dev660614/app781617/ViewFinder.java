package com.mivorio.dev660614.app781617;

import android.view.View;

final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * The view under container (or container itself) whose tag equals key, or null.
     */
    static View findView(View container, int key) {
        return container.findViewWithTag(key);
    }
}
