/*
 * Holds the ad placement kinds; CONTENT is the only value.
 */
package com.mivorio.dev660614.app781617;

final class AdSettings {
    enum Placement {
        CONTENT
    }

    private AdSettings() {
    }
}
