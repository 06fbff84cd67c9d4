/*
 * Drives InterstitialHelperBase.showAd, onAdFailed and onAdClosed through anonymous helpers whose
 * ad state and loaded flag are fixed, and counts how often the pending action runs. The steps
 * within one test share the counter, so each assertion reads the running total.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When InterstitialHelperBase runs the action that waits on an ad, across the AdState values.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    /**
     * JUnit creates a new test instance for each test method, so the count starts at 0 in every
     * test.
     */
    private final AtomicInteger runs = new AtomicInteger();
    private final Runnable action = runs::incrementAndGet;

    /**
     * canShowAd and isAdLoaded both return adLoaded, and canDisplay uses the same
     * enabled-and-loaded rule as AdManager.
     */
    private static InterstitialHelperBase helper(final int state, final boolean adLoaded) {
        return new InterstitialHelperBase() {
            @Override
            protected int getAdState() {
                return state;
            }

            @Override
            protected boolean canShowAd(Activity activity) {
                return adLoaded;
            }

            @Override
            protected boolean isAdLoaded() {
                return adLoaded;
            }

            @Override
            protected boolean canDisplay() {
                return enabled && isAdLoaded();
            }

            @Override
            protected void requestAd() {
            }
        };
    }

    @Test
    public void actionRunsOnceAtOnceBeforeShowAfterShowOrWithoutAnAd() {
        // BEFORE_SHOW and AFTER_SHOW with a loaded ad return true and run the action inside
        // showAd, bringing the count to 1 and then 2. ON_CLOSE with no ad returns false but still
        // runs the action, bringing it to 3.
        assertTrue(helper(AdState.BEFORE_SHOW, true).showAd(action));
        assertEquals(1, runs.get());
        assertTrue(helper(AdState.AFTER_SHOW, true).showAd(action));
        assertEquals(2, runs.get());
        assertFalse(helper(AdState.ON_CLOSE, false).showAd(action));
        assertEquals(3, runs.get());
    }

    @Test
    public void underOnCloseAFailureKeepsTheActionPendingUntilTheClose() {
        InterstitialHelperBase helper = helper(AdState.ON_CLOSE, true);
        assertTrue(helper.showAd(action));
        // Under ON_CLOSE a failure does not run the action, so the count stays 0.
        helper.onAdFailed();
        assertEquals(0, runs.get());
        helper.onAdClosed();
        // The second close finds no action pending, so the total stays at 1.
        helper.onAdClosed();
        assertEquals(1, runs.get());
    }

    @Test
    public void underOnCloseOrFailAFailureRunsTheActionOnce() {
        InterstitialHelperBase helper = helper(AdState.ON_CLOSE_OR_FAIL, true);
        helper.showAd(action);
        assertEquals(0, runs.get());
        // The failure runs the action, and the close after it finds nothing left to run, so the
        // total is 1 and not 2.
        helper.onAdFailed();
        helper.onAdClosed();
        assertEquals(1, runs.get());
    }
}
