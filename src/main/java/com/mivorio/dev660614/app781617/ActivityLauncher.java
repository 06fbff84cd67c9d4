package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Starts the intent once the interstitial ad allows it; with no ad it starts at once.
     */
    static void launch(final Activity activity, final Intent intent) {
        AdManager.getInstance(activity).showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
