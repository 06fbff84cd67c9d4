package com.mivorio.dev660614.app781617;

/**
 * The largest bitmap the hardware canvas can draw, 0 until MaxTextureSizeLinearLayout reads it.
 */
final class TextureLimits {
    static int maxWidth = 0;
    static int maxHeight = 0;

    private TextureLimits() {
    }
}
