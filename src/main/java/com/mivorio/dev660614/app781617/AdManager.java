package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * The interstitial helper that the screens hand on. Every ad network is off, so no ad is ever
 * loaded and each pending action runs at once. It also loads the grid's thumbnails from the
 * assets, keeping them in a memory cache.
 */
public final class AdManager extends InterstitialHelperBase {
    private static AdManager instance;
    /**
     * Sized in kilobytes: an eighth of the memory the app may use.
     */
    private final LruCache<String, BitmapDrawable> imageCache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount() / 1024;
        }
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    static AdManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once; otherwise returns null, decodes the asset off the main
     * thread and hands it to the callback on the main thread.
     */
    BitmapDrawable loadImage(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = imageCache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        final Resources resources = appContext.getResources();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = resources.getAssets().open(assetPath);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    imageCache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onImageLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    @Override
    protected int getAdState() {
        return AdState.ON_CLOSE_OR_FAIL;
    }

    @Override
    protected boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected boolean canDisplay() {
        return enabled && isAdLoaded();
    }

    @Override
    protected void requestAd() {
    }
}
