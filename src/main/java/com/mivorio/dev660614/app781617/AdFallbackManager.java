/*
 * Holds one static slot per ad network type and forwards activity created, started and resumed
 * callbacks to each slot that is non-null, in a fixed order. getNextFallbackNetwork advances a
 * shared static cursor and scans the indices after it for a network to select. A selected network
 * gets this manager as its controller, is marked selected, and is asked to show itself in the view
 * that ViewFinder finds under the given container by the network's priority. resetFallbackIndex
 * puts the cursor back to 0. warmUp, prepare and release have empty bodies.
 */
package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements AdFallbackController {
    /**
     * Compile-time false, so the loop bound in getNextFallbackNetwork is Math.max(0, 9) = 9, and
     * the body of the case -1 branch is skipped.
     */
    private static final boolean enabled = false;
    private static final boolean verbose = false;
    /**
     * Every network slot starts null. Of them, only rewardedNetwork is created in this class,
     * lazily in getNextFallbackNetwork, so lifecycle forwarding skips any slot that is still null.
     */
    private static DefaultNetwork primaryNetwork;
    private static AdBannerNetwork bannerNetwork;
    private static NativeNetwork nativeNetwork;
    private static InterstitialNetwork interstitialNetwork;
    private static NativeAdNetwork nativeAdNetwork;
    private static RewardedNetwork rewardedNetwork;
    private static ExitAdNetwork exitNetwork;
    private static VideoNetwork videoNetwork;
    private static AppWallNetwork appWallNetwork;
    private static OfferWallNetwork offerNetwork;
    private static ReserveNetwork fallbackNetwork;

    static void warmUp() {
    }

    static void prepare() {
    }

    /**
     * Forwards the event to each non-null network in declaration order, primary first and reserve
     * last. A network created after this call does not receive the event.
     */
    static void onActivityCreated(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityCreated(activity);
        }

        if (bannerNetwork != null) {
            bannerNetwork.onActivityCreated(activity);
        }

        if (nativeNetwork != null) {
            nativeNetwork.onActivityCreated(activity);
        }

        if (interstitialNetwork != null) {
            interstitialNetwork.onActivityCreated(activity);
        }

        if (nativeAdNetwork != null) {
            nativeAdNetwork.onActivityCreated(activity);
        }

        if (rewardedNetwork != null) {
            rewardedNetwork.onActivityCreated(activity);
        }

        if (exitNetwork != null) {
            exitNetwork.onActivityCreated(activity);
        }

        if (videoNetwork != null) {
            videoNetwork.onActivityCreated(activity);
        }

        if (appWallNetwork != null) {
            appWallNetwork.onActivityCreated(activity);
        }

        if (offerNetwork != null) {
            offerNetwork.onActivityCreated(activity);
        }

        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityCreated(activity);
        }

    }

    /**
     * Uses the same fixed order and null skipping as onActivityCreated.
     */
    static void onActivityStarted(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityStarted(activity);
        }

        if (bannerNetwork != null) {
            bannerNetwork.onActivityStarted(activity);
        }

        if (nativeNetwork != null) {
            nativeNetwork.onActivityStarted(activity);
        }

        if (interstitialNetwork != null) {
            interstitialNetwork.onActivityStarted(activity);
        }

        if (nativeAdNetwork != null) {
            nativeAdNetwork.onActivityStarted(activity);
        }

        if (rewardedNetwork != null) {
            rewardedNetwork.onActivityStarted(activity);
        }

        if (exitNetwork != null) {
            exitNetwork.onActivityStarted(activity);
        }

        if (videoNetwork != null) {
            videoNetwork.onActivityStarted(activity);
        }

        if (appWallNetwork != null) {
            appWallNetwork.onActivityStarted(activity);
        }

        if (offerNetwork != null) {
            offerNetwork.onActivityStarted(activity);
        }

        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityStarted(activity);
        }

    }

    static void onActivityResumed(Activity activity) {
        if (primaryNetwork != null) {
            primaryNetwork.onActivityResumed(activity);
        }

        if (bannerNetwork != null) {
            bannerNetwork.onActivityResumed(activity);
        }

        if (nativeNetwork != null) {
            nativeNetwork.onActivityResumed(activity);
        }

        if (interstitialNetwork != null) {
            interstitialNetwork.onActivityResumed(activity);
        }

        if (nativeAdNetwork != null) {
            nativeAdNetwork.onActivityResumed(activity);
        }

        if (rewardedNetwork != null) {
            rewardedNetwork.onActivityResumed(activity);
        }

        if (exitNetwork != null) {
            exitNetwork.onActivityResumed(activity);
        }

        if (videoNetwork != null) {
            videoNetwork.onActivityResumed(activity);
        }

        if (appWallNetwork != null) {
            appWallNetwork.onActivityResumed(activity);
        }

        if (offerNetwork != null) {
            offerNetwork.onActivityResumed(activity);
        }

        if (fallbackNetwork != null) {
            fallbackNetwork.onActivityResumed(activity);
        }

    }

    static void release() {
    }

    private static int firstFallbackSlot = -1;
    private static int secondFallbackSlot = -1;
    private static int thirdFallbackSlot = -1;
    private static int fourthFallbackSlot = -1;
    private static int fifthFallbackSlot = -1;
    private static int sixthFallbackSlot = 0;
    private static int seventhFallbackSlot = -1;
    private static int eighthFallbackSlot = -1;
    private static int ninthFallbackSlot = -1;
    private static int tenthFallbackSlot = -1;
    private static int eleventhFallbackSlot = -1;
    private static int twelfthFallbackSlot = -1;
    private static int thirteenthFallbackSlot = -1;
    private static int fourteenthFallbackSlot = -1;
    private static int fifteenthFallbackSlot = -1;
    private static int sixteenthFallbackSlot = -1;
    private static int seventeenthFallbackSlot = -1;
    private static int eighteenthFallbackSlot = -1;
    private static int nineteenthFallbackSlot = -1;
    private static int twentiethFallbackSlot = -1;
    private static int twentyFirstFallbackSlot = -1;
    private static int twentySecondFallbackSlot = -1;

    /**
     * Static, so every AdFallbackManager instance shares one scan position. getNextFallbackNetwork
     * raises it by one for each call with a non-null container, and resetFallbackIndex returns it
     * to 0.
     */
    private static int currentFallbackIndex = 0;
    private static boolean paused = false;
    /**
     * After this reset, the next getNextFallbackNetwork call scans from index 1.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }
    /**
     * A null container makes the call a no-op and leaves the cursor unchanged. Otherwise the
     * cursor is advanced before the scan, so a call that finds nothing still moves past that
     * index. Example: cursor 0 gives startIndex 1, the cursor becomes 1, and indices 1 through 9
     * are scanned.
     */
    @Override
    public final void getNextFallbackNetwork(Activity activity, View container) {
        if (container != null) {
            int startIndex = currentFallbackIndex + 1;
            currentFallbackIndex = startIndex;
            // The loop's upper bound is Math.max(enabled ? 1 : 0, endIndex), which is 9 whichever
            // way enabled is set.
            int endIndex = 9;
            FallbackNetwork network = null;

            // Find the first enabled network after the current index.
            search:
            for (int index = startIndex; index <= Math.max(enabled ? 1 : 0, endIndex); ++index) {
                // Only index -1 has a case, and it acts only when enabled is true. With enabled
                // false the cursor stays at 0 or above, so the scan starts at 1 or higher, no
                // index matches, and network stays null.
                switch (index) {
                    case -1:
                        if (enabled) {
                            // Records the matched index as the cursor and creates the rewarded
                            // network once, reusing it on later selections.
                            currentFallbackIndex = index;
                            if (rewardedNetwork == null) {
                                rewardedNetwork = new RewardedNetwork();
                            }

                            network = rewardedNetwork;
                            // The labeled break exits the for loop, not just the switch, so the
                            // first match wins.
                            break search;
                        }
                }
            }

            // The controller and the selected flag are set before the view lookup, so they stay
            // set even when no target view is found.
            if (network != null) {
                network.controller = this;
                network.selected = true;
            }

            if (network != null) {
                // The network's priority is the key for finding its target view under container.
                // tryShowIn is skipped when no view is found, and its boolean result is ignored.
                View networkContainer = ViewFinder.findView(container, network.getPriority());

                if (networkContainer != null) {
                    network.tryShowIn(activity, networkContainer);
                }
            }

        }
    }
}
