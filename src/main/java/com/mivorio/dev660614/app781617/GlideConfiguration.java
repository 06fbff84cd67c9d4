package com.mivorio.dev660614.app781617;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Asks Glide to decode bitmaps in the 32-bit ARGB_8888 format.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public final void a(f_2 builder) {
        // Prefer ARGB_8888 when decoding images
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
