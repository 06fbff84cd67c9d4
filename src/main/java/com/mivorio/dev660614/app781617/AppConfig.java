/*
 * Lazy holder singleton: the nested Holder builds the only instance on first access.
 */
package com.mivorio.dev660614.app781617;

public final class AppConfig {
    private AppConfig() {
    }

    static final class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }
}
