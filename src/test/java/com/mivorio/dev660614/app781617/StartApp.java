/*
 * Launches whichever activity the manifest marks as the launcher, waits for the grid's thumbnails,
 * prints the title and the photo file behind each visible cell, then renders the window to a PNG.
 * Nothing is asserted; the printed lines and the image are the output.
 */
package com.mivorio.dev660614.app781617;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host: mvn -B test -Dtest=StartApp. Prints the screen's title
 * and the photo file of each grid cell, and draws the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is found through the package manager rather than named, so if nothing
        // matches, info is null and the next line errors.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // The grid is read only once thumbnails show, so the printout and image reflect a loaded
        // grid.
        Screens.idleUntil(() -> Screens.thumbnailsShown(grid));
        System.out.println("Screen: " + activity.getTitle());
        String[] files = ((Gallery145284.IndexAdapter) grid.getAdapter()).photoFiles;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A child's index need not equal its adapter position, so the position is what picks
            // the file.
            System.out.println("Cell " + i + ": " + files[grid.getChildAdapterPosition(grid.getChildAt(i))]);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and target must already exist or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }
}
