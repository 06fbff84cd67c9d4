/*
 * Checks sharing through the content provider: the grid's context action and the viewer's share
 * item must each hand out a URI under PROVIDER that names a photo asset, the provider must serve
 * that asset's bytes, and a name with no asset must fail to open.
 */
package com.mivorio.dev660614.app781617;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.io.FileNotFoundException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @After
    public void closeViewers() {
        Screens.closeViewers();
    }

    /**
     * Each expected URI is this authority prefix plus Screens.PHOTOS and a file name.
     */
    private static final String PROVIDER = "content://com.mivorio.dev660614.app781617.provider.FileAssetProvider/";

    @Test
    public void gridSharesThePhotoThatTheProviderServes() throws Exception {
        Gallery145284 grid = Screens.grid();
        grid.onContextItemSelected(Screens.contextItem(3, 2));
        Uri uri = Screens.sharedUri(grid);
        assertEquals(Uri.parse(PROVIDER + Screens.PHOTOS + "photo_03.jpg"), uri);
        // Opening the URI through the application's ContentResolver reaches the provider, so this
        // checks the bytes it serves, not just the URI text.
        assertArrayEquals(Screens.photo(2), Screens.read(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)));
    }

    @Test
    public void viewerShareButtonSharesTheCurrentPage() {
        Gallery145284_Content viewer = Screens.viewer(1).get();
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertEquals(Uri.parse(PROVIDER + Screens.PHOTOS + "photo_02.jpg"), Screens.sharedUri(viewer));
    }

    @Test(expected = FileNotFoundException.class)
    public void aUriNamingNoAssetFails() throws Exception {
        // The test passes only if opening throws FileNotFoundException.
        RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(PROVIDER + Screens.PHOTOS + "missing.jpg"));
    }
}
