/*
 * Records the largest bitmap width and height that a hardware-accelerated canvas accepts, storing
 * them in TextureLimits' static fields during the first draw pass.
 */
package com.mivorio.dev660614.app781617;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * This class extends LinearLayout to capture the maximum bitmap texture dimensions
 * supported by the hardware-accelerated canvas.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drawing must be on so that onDraw runs at least once.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH // API 14: Hardware rendering
                && canvas.isHardwareAccelerated()) {
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Turns self-drawing off after the first pass, even when no limits were stored, so the
        // limits are sampled once and not on every frame.
        setWillNotDraw(true);
    }
}
