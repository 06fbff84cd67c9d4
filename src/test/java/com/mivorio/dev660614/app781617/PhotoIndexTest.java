/*
 * Runs the grid screen under Robolectric and checks its cell and column counts. It also checks
 * that thumbnails arrive and are then served from the cache, that a tap starts the viewer with the
 * tapped position, and that ImageLoadCallback ignores a load whose cell has since been rebound.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    @Test
    public void gridShowsEveryThumbnailAndATapOpensTheViewerOnThatPhoto() throws Exception {
        // setup takes the screen through create, start and resume, so the grid is laid out before
        // it is read.
        Gallery145284 activity = Screens.grid();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(4, grid.getChildCount());
        // The default screen is 320 px wide and 470 high: a third of the width is 106 px, and
        // three such columns leave a gap, so the count is rounded up to 4.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Thumbnails are decoded on the thread pool and delivered through the main handler, so the
        // looper is idled until every cell has one.
        Screens.idleUntil(() -> Screens.thumbnailsShown(grid));

        // A cell bound again gets its thumbnail from the cache at once.
        assertNotNull(AdManager.getInstance(activity).loadImage(Screens.PHOTOS + "thumb_01.jpg", null));

        // The third cell has position 2; the started intent is read right after the click, so the
        // start must happen within it.
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery145284_Content.class.getName(), started.getComponent().getClassName());
        // CLEAR_TOP makes an existing viewer in the task finish the screens above it instead of a
        // new viewer being stacked on top.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aLoadThatFinishesAfterTheCellMovedOnLeavesItAlone() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoadCallback callback = new ImageLoadCallback(view, Screens.PHOTOS + "thumb_02.jpg");
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The view now belongs to thumb_03, so the result for thumb_02 must be dropped.
        view.setTag(Screens.PHOTOS + "thumb_03.jpg");
        callback.onImageLoaded(drawable);
        assertNull(view.getDrawable());

        // Now the tag matches, so the drawable is set and the tag cleared; a repeated call would
        // then no longer match.
        view.setTag(Screens.PHOTOS + "thumb_02.jpg");
        callback.onImageLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
    }
}
