package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.content.Intent;

final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /**
     * Read only below API 9, which the app's minSdkVersion excludes.
     */
    static boolean prefersAttachIntent() {
        return false;
    }

    /**
     * The app has no other wallpaper screen, so the direct set runs when no chooser is found.
     */
    static boolean hasFallback() {
        return false;
    }

    static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
