/*
 * Reads FlurryAgent's events from Robolectric's log under the FlurryAgent tag, after ending any
 * session left open. It checks what a screen sends when it starts and stops, what a bare page view
 * carries, and that calls made without a session send nothing.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * FlurryTracker's events, as the analytics stand-in receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Before
    public void noSession() {
        // Screens of other tests may still hold the session open.
        while (FlurryAgent.isSessionActive()) {
            // Looped because the session can stay active after one end while other starts are
            // still open.
            FlurryAgent.onEndSession();
        }
        // Cleared after the ends so that their own log lines are not counted as events.
        ShadowLog.clear();
    }

    /**
     * Returns the message of each log line under the FlurryAgent tag, in order.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void aScreenStartsTheSessionWithAppLaunchThenLogsItsPageView() {
        // setup runs create, start and resume; pause and stop follow, so the session opens, logs
        // and closes within this line.
        Robolectric.buildActivity(Gallery145284.class).setup().pause().stop();
        List<String> events = events();
        // Exactly two events: the app_launch sent when the session opens, then the page view
        // carrying the screen's section name.
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("app_launch {package_name=com.mivorio.dev660614.app781617}"));
        assertTrue(events.get(1).startsWith("page_view ") && events.get(1).contains("activity_type=Photo Index"));
        assertFalse(FlurryAgent.isSessionActive());
    }

    @Test
    public void pageViewWithoutAClassNameCarriesOnlyThePackage() {
        // Opens the session directly, with no context and no listener.
        FlurryAgent.onStartSession(null, null);
        FlurryTracker.logPageView("");
        // Only the part before " session " is compared, and an empty name adds no activity_type,
        // so only the package remains.
        assertEquals("page_view {package_name=com.mivorio.dev660614.app781617}", events().get(0).split(" session ")[0]);
    }

    @Test
    public void nothingIsSentWithoutASession() {
        // noSession has ended every session, so each of these calls must send nothing.
        FlurryTracker.logPageView("Photo");
        FlurryTracker.logBannerAd();
        FlurryTracker.endSession();
        assertTrue(events().isEmpty());
    }
}
