/*
 * Holds one deferred action around an interstitial ad and runs it at the point the subclass's
 * getAdState picks: right away, after a show attempt, or when the ad closes or fails. showAd
 * stores the action, and onAdClosed and onAdFailed run it later for the states that wait. Static
 * fields keep audio state shared by all helpers and the nested receiver.
 */
package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Base class for interstitial ad helpers
abstract public class InterstitialHelperBase {

    boolean enabled = true;
    private Runnable pendingAction;
    static AudioServiceReceiver audioReceiver;
    static boolean audioPaused;
    static AudioItem lastAudioItem;
    static Context            appContext;

    /**
     * Clearing the action after running it means a later close or failure callback finds nothing
     * left to run.
     */
    private void runPendingAction() {
        if(pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected abstract int     getAdState();
    protected abstract boolean canShowAd(Activity activity);
    public final boolean       showAd(Runnable action) {
        // Replaces any action still waiting from an earlier call.
        pendingAction = action;

        // With BEFORE_SHOW the action runs before display is tried, so the check below finds it
        // already cleared.
        if(getAdState() == AdState.BEFORE_SHOW) {
            runPendingAction();
            AdBannerLoader.onInterstitialFinished();
        }

        // Is an ad available to be presented?
        boolean adLoaded = canDisplay();
        // When nothing can be shown, or the state is AFTER_SHOW, the action runs now. Under
        // ON_CLOSE or ON_CLOSE_OR_FAIL it waits for onAdClosed or onAdFailed.
        if(!adLoaded || (getAdState() == AdState.AFTER_SHOW)) {
            runPendingAction();
            AdBannerLoader.onInterstitialFinished();
        }

        return adLoaded;
    }

    protected abstract boolean isAdLoaded();
    protected abstract boolean canDisplay();
    protected abstract void    requestAd();
    protected         void onAdDismissed() { }

    protected final void onAdClosed() {
        // ON_CLOSE_OR_FAIL runs the action on either callback and ON_CLOSE only here. The banner
        // loader is told in every case.
        if((getAdState() == AdState.ON_CLOSE) || (getAdState() == AdState.ON_CLOSE_OR_FAIL)) {
            runPendingAction();
        }
        AdBannerLoader.onInterstitialFinished();
    }

    protected final void onAdFailed() {

        // Under ON_CLOSE a failure leaves the action stored until the next showAd replaces it.
        if(getAdState() == AdState.ON_CLOSE_OR_FAIL) {
            runPendingAction();
        }

        AdBannerLoader.onInterstitialFinished();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if( (intent != null) && "".equals(intent.getAction())) {

                // Get the state the media player has transitioned to
                String action = intent.getStringExtra("");
                // valueOf needs the extra to be the exact name of an AudioState constant. Any
                // other value throws.
                AudioStateHelper.AudioState state = AudioStateHelper.AudioState.valueOf(action);

                // Now take the appropriate action depending on what the media player
                // has transitioned to
                switch (state) {
                    case Paused:
                        // Only the first Paused broadcast after audioPaused is set records the
                        // item, because the flag is cleared at once.
                        if (audioPaused) {
                            lastAudioItem = intent.getParcelableExtra("");
                            audioPaused = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
