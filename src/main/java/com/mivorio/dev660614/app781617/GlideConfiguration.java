/*
 * Plugs into Glide's module setup: applyOptions makes decoded images use the full-colour ARGB_8888
 * format, and registerComponents leaves Glide's loaders and decoders unchanged.
 */
package com.mivorio.dev660614.app781617;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Prefer ARGB_8888 when decoding images
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
