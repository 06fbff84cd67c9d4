package com.mivorio.dev660614.app781617;

final class WallpaperRestrictions {
    private WallpaperRestrictions() {
    }

    /**
     * Whether setting wallpapers is off in this app; the app offers it.
     */
    static boolean isRestricted() {
        return false;
    }
}
