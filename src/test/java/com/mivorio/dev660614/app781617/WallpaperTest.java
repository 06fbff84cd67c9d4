/*
 * Checks setting a photo as wallpaper from the grid's context menu and from the viewer's menu. In
 * these tests the chosen photo is copied into a folder under the public Pictures directory, which
 * copy() reads back. The copy is then offered through an ACTION_ATTACH_DATA chooser or, when no
 * activity resolves, set directly with one toast on the following wallpaper-changed broadcast.
 * Without the storage write permission the app requests it with code 2, first showing an
 * explanation dialog when one is due.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @After
    public void closeViewers() {
        Screens.closeViewers();
    }

    /**
     * Used both to grant the permission and as the permissions of simulated request results.
     */
    private static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The copy in the app's subfolder of Pictures, or null. */
    private static byte[] copy(String name) throws IOException {
        // listFiles gives null if Pictures is absent, and only the first entry is searched, so the
        // app's folder must be the only one there.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File file = folders == null || folders.length == 0 ? null : new File(folders[0], name);
        // A null result lets the denial case assert that nothing was written.
        return file != null && file.exists() ? Screens.read(new FileInputStream(file)) : null;
    }

    /**
     * Idling the main looper delivers the broadcast to receivers before the caller asserts.
     */
    private void broadcastWallpaperChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridCopiesThePhotoAndOffersItToASetAsChooser() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Gallery145284 grid = Screens.grid();
        grid.onContextItemSelected(Screens.contextItem(1, 1));
        assertArrayEquals(Screens.photo(1), copy("wallpaper.jpg"));
        Intent attach = Screens.chosen(grid);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());

        // With wallpaper.jpg already present, the second copy is written as wallpaper1.jpg instead
        // of overwriting it.
        grid.onContextItemSelected(Screens.contextItem(1, 1));
        assertArrayEquals(Screens.photo(1), copy("wallpaper1.jpg"));
    }

    @Test
    public void withoutPermissionItAsksWithCode2AndSetsOnlyWhenGranted() throws Exception {
        Gallery145284 grid = Screens.grid();
        grid.onContextItemSelected(Screens.contextItem(1, 3));
        // Without a grant, the action requests the permission with code 2 instead of copying.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // A denial leaves no copy, while a later grant with the same code copies photo 3.
        grid.onRequestPermissionsResult(2, WRITE, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(copy("wallpaper.jpg"));
        grid.onRequestPermissionsResult(2, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(Screens.photo(3), copy("wallpaper.jpg"));
    }

    @Test
    public void withTheExplanationDueTheDialogsOkMakesTheRequest() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE[0], true);
        Gallery145284_Content viewer = Screens.viewer(0).get();
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        // While the explanation is due, no request is made until the dialog's positive button is
        // pressed.
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click queued on the main looper before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void viewerMenuSetsTheCurrentPagesPhoto() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        Screens.viewer(2).get().onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertArrayEquals(Screens.photo(2), copy("wallpaper.jpg"));
    }

    @Test
    public void withNoChooserThePhotoIsSetDirectlyAndOnlyThatChangeIsToasted() {
        shadowOf(app).grantPermissions(WRITE);
        // With activity checking on, an intent that nothing resolves fails to start, so no chooser
        // opens and the app sets the wallpaper itself.
        shadowOf(app).checkActivities(true);
        Gallery145284 grid = Screens.grid();
        // A change the app did not make is not toasted.
        broadcastWallpaperChanged();
        assertEquals(0, ShadowToast.shownToastCount());

        grid.onContextItemSelected(Screens.contextItem(1, 2));
        assertNotNull(WallpaperManager.getInstance(grid).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
        broadcastWallpaperChanged();
        // Two broadcasts after one set give a single toast.
        broadcastWallpaperChanged();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
