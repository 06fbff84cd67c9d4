package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Starts the app's screens as the app does, and reads what they hand on.
 */
final class Screens {
    static final String PHOTOS = "Gallery145284/gallery_781617_660614_145284/";
    private static final List<ActivityController<?>> viewers = new ArrayList<ActivityController<?>>();

    private Screens() {
    }

    static Gallery145284 grid() {
        return Robolectric.buildActivity(Gallery145284.class).setup().get();
    }

    static ActivityController<Gallery145284_Content> viewer(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery145284_Content.class).putExtra("index_position", index);
        ActivityController<Gallery145284_Content> viewer = Robolectric.buildActivity(Gallery145284_Content.class, intent).setup();
        viewers.add(viewer);
        return viewer;
    }

    /**
     * Destroys the viewers a test opened, so Glide cancels their loads: a load whose end a test
     * never waited for would otherwise hold later requests for the same photo.
     */
    static void closeViewers() {
        for (ActivityController<?> viewer : viewers) {
            viewer.pause().stop().destroy();
        }
        viewers.clear();
    }

    /** A long-press menu item as the grid's holders make it: the action in the group, the cell in the id. */
    static MenuItem contextItem(int group, int position) {
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    /** The intent inside the chooser that the activity started last. */
    static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static Uri sharedUri(Activity activity) {
        Intent send = chosen(activity);
        assertTrue(Intent.ACTION_SEND.equals(send.getAction()) && "image/jpeg".equals(send.getType()));
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    static byte[] photo(int position) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + "photo_0" + (position + 1) + ".jpg"));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Whether every cell of the grid shows its thumbnail. */
    static boolean thumbnailsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }

    /** Runs the main looper until the condition holds, for loads finished on other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 100 && !condition.getAsBoolean(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
