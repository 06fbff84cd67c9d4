/*
 * Opens the viewer at a given page and checks the pager position and page count, the photo that
 * Glide loads, the captions' visibility across page moves and recreation, the options menu, and
 * the photo's long-press menu. Pages are reached through the adapter's stored fragments, and every
 * viewer a test opens is destroyed after that test.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    @After
    public void closeViewers() {
        Screens.closeViewers();
    }

    private static View page(Gallery145284_Content viewer, int position) {
        // Reaches a page's view through the fragment the adapter stores for that position.
        return viewer.pagerAdapter.fragments.get(position).get().getView();
    }

    private static int captions(Gallery145284_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.photo_captions).getVisibility();
    }

    private static Gallery145284_Content moveTo(ActivityController<Gallery145284_Content> controller, int position) {
        // With smoothScroll false the pager moves at once, and idling the main looper lets it
        // create and attach the new page before the page is read.
        controller.get().pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the controller because, after recreate, the controller holds the new activity.
        return controller.get();
    }

    @Test
    public void opensAtTheGivenPageAndItsPhotoArrivesThroughGlide() throws Exception {
        // Opens at index 2 through the index_position extra, the same way the grid's tap does.
        final Gallery145284_Content viewer = Screens.viewer(2).get();
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals(4, viewer.pagerAdapter.getCount());
        // Glide decodes on another thread and sets the drawable on the main thread, so the looper
        // is idled until the drawable appears.
        Screens.idleUntil(() -> ((ImageView) page(viewer, 2).findViewById(R.id.photo)).getDrawable() != null);
    }

    @Test
    public void captionsFollowCaptionsVisibleAcrossPagesAndRecreate() {
        ActivityController<Gallery145284_Content> controller = Screens.viewer(0);
        // With nothing having shown them, the captions start hidden.
        assertEquals(View.GONE, captions(controller.get(), 0));
        controller.recreate();
        // A lost "CaptionState" would read as true.
        assertEquals(View.GONE, captions(moveTo(controller, 3), 3));

        // Called directly because the options menu holds no captions item; this switches the
        // captions on.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captions(controller.get(), 3));
        controller.recreate();
        // The shown state carries over both a recreate and a move to another page.
        assertEquals(View.VISIBLE, captions(moveTo(controller, 0), 0));
    }

    @Test
    public void optionsMenuHoldsWallpaperAndShareButNoCaptions() {
        Gallery145284_Content viewer = Screens.viewer(0).get();
        RoboMenu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        // The share item must also carry an icon.
        assertNotNull(menu.findItem(R.id.share).getIcon());
        assertNull(menu.findItem(R.id.captions));
    }

    @Test
    public void aLongPressOnThePhotoOpensTheWallpaperAndShareMenu() {
        Gallery145284_Content viewer = Screens.viewer(1).get();
        // ContextMenuBuilder lets the test build the long-press menu without a real press.
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
        // The group id of each item carries its action, as in Screens.contextItem; the two items
        // use groups 1 and 3.
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(3, menu.getItem(1).getGroupId());
    }
}
