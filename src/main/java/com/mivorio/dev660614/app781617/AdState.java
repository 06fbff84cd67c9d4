package com.mivorio.dev660614.app781617;

/**
 * When InterstitialHelperBase runs the action that waits on an interstitial ad.
 */
final class AdState {
    static final int BEFORE_SHOW = 0;
    static final int AFTER_SHOW = 1;
    static final int ON_CLOSE = 2;
    static final int ON_CLOSE_OR_FAIL = 3;

    private AdState() {
    }
}
