package com.mivorio.dev660614.app781617;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager activity over the photos in R.array.Gallery145284_photo_files. It offers set-as-wallpaper,
 * share and caption toggling through both the context menu and the options menu. Caption
 * visibility survives recreation under the "CaptionState" key.
 */
public class Gallery145284_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    int lastPosition = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static MivorioActivity.ActivityHelper adHelper = new MivorioActivity.ActivityHelper();
    private int permissionRequestCode;
    private boolean useExtrasIndex = true;
    /**
     * Evaluated once, when the instance is constructed; it is not re-read later.
     */
    private boolean wallpaperEnabled = !WallpaperRestrictions.isRestricted();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before a setStream call and cleared on failure or once the receiver has shown its
     * toast. Only wallpaper changes started here produce a confirmation.
     */
    private boolean wallpaperPending = false;
    /**
     * Field initializers run in declaration order, so captionsEnabled must stay declared above
     * this line.
     */
    private boolean captionsVisible = captionsEnabled;
    private AdManager interstitialHelper = null;

    private Uri exportImage(int position, boolean isWallpaper) {
        File imageFile = null;
        Uri fileUri = null;

        // Get the path of the image
        String path = getPhotoPath(position);

        // A path to the image was found
        if(path != "") {
            // Parse the URL and get the filename
            fileUri = Uri.parse(path);
            if(fileUri != null) {
                String filename = fileUri.getLastPathSegment();

                // Get the file extension
                String extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";

                // Wallpaper exports keep the source extension but are always named "wallpaper".
                // For example, "a.png" becomes "wallpaper.png", or "wallpaper1.png" if that file
                // already exists.
                if(isWallpaper) {
                    // If we lost the filename for some reason, pick a default so things don't break
                    if( (filename == null) || ("".equals(filename)) ) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";
                        filename = "wallpaper";
                    }
                }
                // Exported as a regular image
                else {
                    // If we lost the filename for some reason, pick a default so things don't break
                    if( (filename == null) || ("".equals(filename)) ) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                // Pick the public pictures directory for the export
                File directory;
                // getExternalStoragePublicDirectory exists from API 8; the older branch builds the
                // same location by hand.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "New Uchiha Wallpaper HD");
                }
                else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "New Uchiha Wallpaper HD");
                }

                // Make sure the destination path exists
                if(!directory.exists()) {
                    directory.mkdirs();
                }

                // Build a unique filename for the image
                String destination = directory.getAbsolutePath();
                if(destination != null) {
                    destination = Gallery145284_Content.buildUniqueFileUrl(destination, filename, extension);
                }

                // Do we have a valid path for the image?
                if(destination != null) {
                    // Parse the destination URL
                    fileUri = Uri.parse(destination);

                    // Get the destination file
                    if(fileUri != null) {
                        imageFile = new File(fileUri.getPath());
                    }
                }
                else {
                    fileUri = null;
                }

                // Copy the asset into the destination file
                if(imageFile != null) {
                    try {
                        // path is relative to the assets root. openFd throws FileNotFoundException
                        // for assets stored compressed, and that exception lands in the catch
                        // below.
                        copyAssetToFile(getResources().getAssets().openFd(path), imageFile);

                        // Send a broadcast so the media scanner knows about the new file
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));

                    }
                    // Error occured while exporting the file: a partial copy must not be offered as
                    // the photo, and the user is told.
                    catch (IOException e) {
                        e.printStackTrace();
                        imageFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return fileUri;
    }

    // Builds a unique file URL in a given directory.
    private static String buildUniqueFileUrl(String directory, String filename, String extension) {
        // Create the initial URL...the filename will be appended to this
        String url = directory;

        // Build the initial destination
        String combinedFilename = filename + extension;
        File    destinationFile = new File(directory, combinedFilename);

        // Loop until we find a unique filename that doesn't exist
        int index = 0;
        while(destinationFile.exists()) {
            combinedFilename = filename + ++index + extension;
            destinationFile  = new File(directory, combinedFilename);
        }

        // Build the final URL
        url += File.separator + combinedFilename;
        url = "file://" + url;

        // Return the new URL
        return url;
    }

    // Updates the captions on the specified fragment.
    private void updateFragmentCaption(int position, boolean visible, boolean animate) {
        // The bounds check makes the position + 1 update during a swipe on the last page do
        // nothing.
        if( (position >= 0) && (position < pagerAdapter.getCount()) ) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(pager, position);

            // Was a fragment found at the specified position?
            if(fragment != null) {
                // Update the caption visibility
                fragment.setCaptionsVisible(visible, animate);
            }
        }
    }

    // Copy the asset file to the destination file.
    private static void copyAssetToFile(AssetFileDescriptor asset, File destinationFile) throws IOException {
        BufferedInputStream   inStream = null;
        BufferedOutputStream outStream = null;

        try {
            byte[] buffer = new byte[8192];
            int read;

            inStream  = new BufferedInputStream (asset.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

            while ((read = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }

            inStream.close();
            outStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(inStream != null)    inStream.close();
                if(outStream != null)   outStream.close();
            } catch(IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    // Creates an intent to share the image at the given position.
    private Intent createShareIntent(int position) {
        Intent intent = null;
        Uri shareUri = null;

        // Make sure sharing is enabled
        if(shareEnabled) {

            // Create the base intent
            if(shareEnabled){
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");

                // Get the path to the current image
                String path = getPhotoPath(position);
                if(path != "") {
                    shareUri = Uri.parse("content://com.mivorio.dev660614.app781617.provider.FileAssetProvider/" + path);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                }
                else {
                    intent = null;
                }
            } else {
                intent = null;
            }
        }

        // Prompt the user with a chooser dialog
        if(intent != null) {
            intent = Intent.createChooser(intent, getString(R.string.share_using));
        }

        // Return the new intent
        return intent;
    }

    /**
     * Returns "" for an out-of-range position or an empty entry. Otherwise returns the
     * asset-relative path; for example, "x.jpg" becomes
     * "Gallery145284/gallery_781617_660614_145284/x.jpg". PhotoPagerAdapter.getItem builds the
     * same prefix, so the two must change together.
     */
    private String getPhotoPath(int position) {
        // Get the photo file names from the resources
        String[] photoFiles   = getResources().getStringArray(R.array.Gallery145284_photo_files);

        // In case we're out of bounds
        if( (position < 0) || (position >= photoFiles.length) ) {
            return "";
        }

        // Get the path to the image
        String path = "";
        if(!"".equals(photoFiles[position])) {
            path = "Gallery145284/gallery_781617_660614_145284/" + photoFiles[position];
        }

        // Return the new path
        return path;
    }

    // Save the asset at the specified position as the wallpaper.
    private void setAsWallpaper(int position) {
        // Older devices set the wallpaper directly; newer ones hand the exported image to a chooser
        if( wallpaperEnabled && (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperCompat.prefersAttachIntent() ) {
            if( wallpaperEnabled ) {
                // Get the path of the image
                String path = getPhotoPath(position);

                // A path to the image was found
                if(path != "") {
                    // Load the wallpaper
                    InputStream ins = null;
                    try {
                        // Set before setStream so that an ACTION_WALLPAPER_CHANGED broadcast
                        // arriving during the call already finds the flag set.
                        wallpaperPending = true;
                        ins = getResources().getAssets().open(path);
                        WallpaperManager.getInstance(this).setStream(ins);
                    } catch(IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            if(ins != null) ins.close();
                        } catch(IOException ignore) {
                        }
                    }
                }
            }
        }
        else {
            if( wallpaperEnabled ) {
                // Get the path of the image
                String path = getPhotoPath(position);

                // A path to the image was found
                if(path != "") {
                    // Export the image to the pictures directory and get its URL
                    Uri    fileUri  = exportImage(position, wallpaperEnabled);
                    File imageFile = new File(fileUri.getPath());

                    // Get the filename
                    String filename = imageFile.getAbsolutePath();

                    // Get the media provider URL for the exported file:
                    //   a) If the media store already knows the file, use its entry
                    //   b) Otherwise, if the file exists on the device, add it to the media store
                    // Then launch an intent to use the exported file.
                    Uri fileMediaProviderUri = null;
                    // Exact string match on DATA. It finds the row only if the media scanner
                    // recorded the same absolute path.
                    Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] {MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[] {filename},
                            null);

                    if(imageCursor != null && imageCursor.moveToFirst()) {
                        // a) The file was located
                        int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        fileMediaProviderUri =  Uri.withAppendedPath(baseUri, String.valueOf(id));
                    }
                    else if(imageFile.exists()) {
                        // b) File is not located but exists on device
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filename);
                        // Covers the case where the scan requested by exportImage has not
                        // finished, since that broadcast is asynchronous.
                        fileMediaProviderUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    // Closed whichever branch ran, including when no row matched.
                    if(imageCursor != null) {
                        imageCursor.close();
                    }

                    // Was the MediaProvider able to provide the URI for the exported file?
                    if(fileMediaProviderUri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(fileMediaProviderUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Lets the app picked from the chooser open the MediaStore Uri.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        intent =  Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

                        // Start the chooser in a new task
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(intent);
                        } catch(ActivityNotFoundException e) {
                            // Reached only when no activity handles the chooser intent. The
                            // WallpaperCompat fallback takes precedence; otherwise the asset is
                            // streamed straight to WallpaperManager.
                            if(WallpaperCompat.hasFallback()) {
                                WallpaperCompat.showFallback(this);
                            } else {
                                try {
                                    if(path != "") {
                                        InputStream ins = null;
                                        try {
                                            wallpaperPending = true;
                                            ins = getResources().getAssets().open(path);
                                            WallpaperManager myWall = WallpaperManager.getInstance( this );
                                            myWall.setStream(ins);
                                        } catch (IOException e2) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        } finally {
                                            try {
                                                if(ins != null) ins.close();
                                            } catch(IOException ignore) {
                                            }
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Requests permission for the wallpaper to be saved to the sdcard if needed, then
    // sets the image at the currently-displayed position as the wallpaper.
    private void requestWallpaperPermission() {
        // Must match the case 2 branch in onRequestPermissionsResult, which resumes the wallpaper
        // flow once permission is granted.
        permissionRequestCode = 2;

        // Is the app currently allowed to write to the sdcard?
        if( android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            // Provide the user an explanation for why the permission is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Load the message text
                String message = getString(R.string.file_save_permission_request);

                // Prepare the action listener for the dialog
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // User clicked OK button
                            case DialogInterface.BUTTON_POSITIVE:
                                // The same request code is used as for the direct request below;
                                // the negative button leaves the permission ungranted and does
                                // nothing.
                                ActivityCompat.requestPermissions(Gallery145284_Content.this,
                                        new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                        permissionRequestCode
                                );
                                break;

                            // User cancelled the dialog
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };

                // Show a message to the user describing why the permission is needed
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                builder.setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show()
                ;

            }
            else {
                // Request the permission
                ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
            }
        }
        else {
            // Permission is already granted
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Updates the page at position and the one after it without animation, so both pages visible
     * mid-swipe show the current caption state.
     */
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        updateFragmentCaption(position,     captionsVisible, false);
        updateFragmentCaption(position + 1, captionsVisible, false);
    }

    @Override
    protected final boolean isCaptionsAllowed() {
        return true;
    }

    @Override
    public final void onPageSelected(int position) {
        pager.activeChild = null;
        updateFragmentCaption(position, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getSectionName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery145284_activity_title);
    }

    @Override
    protected final boolean shouldShowAds() {
        return adHelper.isAdEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Maps the two unpinned detail themes to their pinned counterparts; any other theme passes
     * through unchanged.
     */
    @Override
    protected final int getThemeResource() {
        int themeResource = super.getThemeResource();

        if (themeResource == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeResource = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeResource == R.style.DetailOverrides_UnpinnedNoImage) {
            themeResource = R.style.DetailOverrides_PinnedNoImage;
        }

        return themeResource;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on the group id given in onCreateContextMenu (1 for wallpaper, 3 for share).
     * Groups 1 to 3 report handled even when the feature is off; group 2 performs no action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean     handled = false;
        int         currentItem = pager.getCurrentItem();

        if(currentItem != -1) {
            switch(item.getGroupId()) {
                case 1: // Set wallpaper
                    if(wallpaperEnabled) {
                        requestWallpaperPermission();
                    }
                    handled = true;
                    break;

                case 2:
                    handled = true;
                    break;

                case 3: // Share
                    if(shareEnabled) {
                        Intent intent = createShareIntent(currentItem);
                        if(intent != null) {
                            startActivity(intent);
                        }
                    }
                    handled = true;
                    break;

                default:    // Unknown
                    handled = super.onContextItemSelected(item);
            }
        }
        else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // Restore the captions value from the instance state
        if(savedInstanceState != null) {
            // Defaults to true when the key is absent, whereas a fresh start uses captionsEnabled.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        // Get the interstitial helper object for the class
        interstitialHelper = AdManager.getInstance(this);

        // Register the wallpaper receiver to manage displaying confirmations when the user saves
        // a wallpaper.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(this.wallpaperReceiver, intentFilter);

        // Show the content
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // 16 dp page gap converted to pixels, for example 32 px at a density of 2.0.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        // Move the pager to the position passed in by the extras
        if(useExtrasIndex) {
            // -1 means no "index_position" extra, in which case the pager stays on its initial
            // page.
            int index = -1;
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                index = extras.getInt("index_position", -1);
            }
            if(index != -1) {
                pager.setCurrentItem(index, false);
            }
        }
		
        // Load the banner ad into the content layout
        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if(wallpaperEnabled) {
            // The group ids passed here are the values onContextItemSelected switches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if(shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if(menu != null) {
            // Strips menu-resource items for features that are switched off.
            if(!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // Add the share action to the action bar
        if(shareEnabled) {
            // Added in code rather than from the menu resource; its id is handled in
            // onOptionsItemSelected.
            MenuItem shareButton = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareButton != null) {
                shareButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if(shareButton != null) {
                    shareButton.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareButton.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch(item.getItemId()) {
            // The current page animates its change and the other live pages switch instantly.
            // Fragments whose weak references are cleared or collected are skipped; getItem passes
            // captionsVisible when it creates them again.
            case R.id.captions:
            {
                // Toggle the visibility of the captions
                captionsVisible = !captionsVisible;
                int currentItem = pager.getCurrentItem();
                updateFragmentCaption(currentItem, captionsVisible, true);

                // Loop over all fragments and show/hide their captions as appropriate.
                for(int i = 0; i < pagerAdapter.getCount(); ++i) {
                    WeakReference<Fragment> reference = pagerAdapter.fragments.get(i);
                    PhotoViewerFragment fragment = (PhotoViewerFragment)(reference != null ? reference.get() : null);

                    if( (i != currentItem) && (fragment != null) ) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }

                handled = true;
                break;
            }

            case R.id.set_as_wallpaper:
            {
                requestWallpaperPermission();
                handled = true;
                break;
            }

            case R.id.share:
            {
                Intent intent = createShareIntent(pager.getCurrentItem());
                if(intent != null) {
                    startActivity(intent);
                }
                handled = true;
                break;
            }
        }
        
        if(!handled) {
            handled = super.onOptionsItemSelected(item);
        }
                
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        // Select the appropriate action depending on which permission request completed
        switch(requestCode) {
            // Matches permissionRequestCode. A denial or a cancelled request leaves the wallpaper
            // unset without any message.
            case 2:  // Set wallpaper
            {
                // If request is cancelled, the result arrays are empty.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission granted!
                    setAsWallpaper(pager.getCurrentItem());
                }

                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restore the captions value from the instance state
        if(savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        // Let the base class do its thing last
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the reads in onCreate and onRestoreInstanceState.
        super.onSaveInstanceState(outState);

        // Save the instance values in case the activity is destroyed and re-created
		if(outState != null) {
			outState.putBoolean("CaptionState", captionsVisible);
		}
    }

    @Override
    protected void onStart()  {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Pager adapter that creates a PhotoViewerFragment for each photo and keeps weak
    // references to the fragments that are currently instantiated.
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by pager position and holding weak references, so the map never keeps a destroyed
         * fragment alive. Entries are cleared but never removed.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Clear our link to the fragment
            WeakReference<Fragment> reference = fragments.get(position);
            if(reference != null) {
                reference.clear();
            }
        }

        @Override
        public final int getCount() {
            // Re-read on each call. The titles and captions arrays must be at least this long,
            // because getItem indexes all three by the same position.
            return getResources().getStringArray(R.array.Gallery145284_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources       resources           = getResources();
            PhotoViewerFragment fragment            = null;
            if(resources != null) {
                // Get the photo data from the string arrays
                String[] photoFiles   = resources.getStringArray(R.array.Gallery145284_photo_files);
                String[] photoTitles  = resources.getStringArray(R.array.Gallery145284_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery145284_photo_captions);

                if( (photoFiles != null) && (photoTitles != null) && (photoCaptions != null) ) {
                    fragment = PhotoViewerFragment.newInstance("Gallery145284/gallery_781617_660614_145284/" + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, interstitialHelper);
                }
            }

            // Null when resources or any of the three arrays are unavailable.
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object instance = super.instantiateItem(container, position);

            if(instance != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)instance;

                // Any older reference for this position is cleared before being replaced by the
                // current instance.
                WeakReference<Fragment> reference = fragments.get(position);
                if(reference != null) {
                    reference.clear();
                }

                fragments.put(position, new WeakReference<Fragment>(fragment));
            }

            return instance;
        }
    }

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change this activity started gets a toast; other ACTION_WALLPAPER_CHANGED
            // broadcasts are ignored.
            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
