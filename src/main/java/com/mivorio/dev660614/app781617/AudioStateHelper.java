/*
 * Holds the audio state enum, whose only value is Paused.
 */
package com.mivorio.dev660614.app781617;

final class AudioStateHelper {
    enum AudioState {
        Paused
    }

    private AudioStateHelper() {
    }
}
