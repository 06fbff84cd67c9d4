package com.mivorio.dev660614.app781617;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a drawable that AdManager.loadImage finished later, unless the view has since been bound
 * to another photo.
 */
final class ImageLoadCallback {
    private final ImageView imageView;
    private final String assetPath;

    ImageLoadCallback(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
    }

    void onImageLoaded(BitmapDrawable drawable) {
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
