package com.mivorio.dev660614.app781617;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;

/**
 * Base of the app's screens: applies the theme, builds the layout and title, and forwards the
 * lifecycle to the ad networks and the analytics session.
 */
public abstract class MivorioActivity extends AppCompatActivity {
    public static class ActivityHelper {
        /**
         * The provider "none" turns ads off for a screen.
         */
        public boolean isAdEnabled(Context context, String provider) {
            return !"none".equals(provider);
        }
    }

    protected void initViews() {
        setLayout();
        setTitle(getActivityTitle());
    }

    protected abstract boolean isCaptionsAllowed();

    public abstract String[] getActivityClasses();

    protected abstract String getSectionName();

    protected abstract String getActivityTitle();

    protected abstract boolean shouldShowAds();

    protected abstract void setLayout();

    protected int getThemeResource() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window's decor is created in super.onCreate.
        setTheme(getThemeResource());
        super.onCreate(savedInstanceState);
        AdFallbackManager.onActivityCreated(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdFallbackManager.onActivityStarted(this);
        FlurryAgent.onStartSession(this, new FlurryTrackerListener());
        FlurryTracker.logPageView(getSectionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdFallbackManager.onActivityResumed(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryTracker.endSession();
    }
}
