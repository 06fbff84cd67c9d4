package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, and the
 * Android 15 framework that the tests run on lacks it, so WallpaperManager could not load there.
 * Nothing calls it.
 */
public final class WallpaperDescription {
}
