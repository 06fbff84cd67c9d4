/*
 * Lazy holder singleton: the private constructor leaves Holder as the only creator.
 */
package com.mivorio.dev660614.app781617;

public final class AppSettings {
    private AppSettings() {
    }

    static final class Holder {
        public static final AppSettings INSTANCE = new AppSettings();
    }
}
