/*
 * Shows a grid of bundled asset photos and lets the user open one, set it as wallpaper or share
 * it. onCreate sizes square grid cells from the display and builds an IndexAdapter, whose view
 * holders forward taps to onItemClick and build context menus that carry the action in the group
 * id and the adapter position in the item id. onContextItemSelected reads these back: wallpaper
 * goes through a storage-permission check, possibly finishing in onRequestPermissionsResult, then
 * setAsWallpaper; share builds a content Uri into an asset provider. setAsWallpaper copies the
 * asset into the public Pictures folder through getPhotoUri and offers an ACTION_ATTACH_DATA
 * chooser, falling back to WallpaperManager.setStream. The wallpaperPending flag is shared with
 * WallpaperReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery145284 extends MivorioActivity implements ItemClickListener {
    /**
     * Static, so the nested PhotoViewHolder can also read it when deciding whether to offer a
     * context menu and its wallpaper item.
     */
    private static boolean wallpaperEnabled = !WallpaperRestrictions.isRestricted();
    private static boolean shareEnabled = true;
    /**
     * Shared by all instances; here it is used only by shouldShowAds.
     */
    private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();
    IndexAdapter adapter;
    private int lastIndex = -1;
    /**
     * Starts at -1 so onCreate fetches the start position from AppState only when nothing has set
     * it yet.
     */
    int lastPosition = -1;
    /**
     * Set to 2 before the rationale dialog so its listener requests with the same code that
     * onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Keeps the chosen adapter position across the asynchronous permission request so the granted
     * result sets the same photo.
     */
    private int selectedPosition;
    /**
     * True only from a setStream call until the next ACTION_WALLPAPER_CHANGED broadcast or an
     * IOException, so the receiver toasts only for wallpapers this activity set directly.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Both are 0 until onCreate derives them from the display size.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a plain vertical
     * list.
     */
    private int layoutType = 1;

    private Uri getPhotoUri(int position, boolean forWallpaper) {
        String filename = null;
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri uri = Uri.parse(photoPath);
            if (uri != null) {
                filename = uri.getLastPathSegment();
                // The extension runs from the last dot and includes it, e.g. "a.b.jpg" gives
                // ".jpg"; a name with no dot has none.
                String extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";
                if (forWallpaper) {
                    if(filename!= null && !"".equals(filename)){
                        extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        extension = ".jpg";
                    }
                } else if(filename!= null && !"".equals(filename)){
                    extension = filename.lastIndexOf(".") >= 0 ? filename.substring(filename.lastIndexOf(".")) : "";
                } else {
                    filename = "image";
                    extension = ".jpg";
                }
                File dir = null;
                // Both branches end in the same subfolder of Pictures; API 8 added
                // getExternalStoragePublicDirectory, so older devices build the path by hand from
                // the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "New Uchiha Wallpaper HD");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "New Uchiha Wallpaper HD");
                }

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The directory path goes through buildUniqueFileUrl so an earlier copy is never
                // overwritten.
                String picFileUrl = dir.getAbsolutePath();
                if (picFileUrl != null) {
                    picFileUrl = buildUniqueFileUrl(picFileUrl,  filename, extension);
                }
                uri = picFileUrl != null ? Uri.parse(picFileUrl) : null;
                File picFile = uri != null ? new File(uri.getPath()) : null;
                if (picFile != null) {
                    try {
                        AssetFileDescriptor fd = getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(fd, picFile);
                        // Indexing the copy lets setAsWallpaper find it in MediaStore by its DATA
                        // path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy must not be offered as the photo; the user is told.
                        picFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                return uri;
            }
        }
        return null;

    }

    private static String buildUniqueFileUrl(String dirPath, String filename, String extension) {
        File f = new File(dirPath, filename + extension);
        int counter = 0;
        while (f.exists()) {
            f = new File(dirPath, filename + (++counter) + extension);
        }
        return "file://" + dirPath + File.separator + f.getName();
    }

    /**
     * Streams the asset into dest in 8 KB chunks. IOExceptions are printed and rethrown, so
     * getPhotoUri's catch handles them; the finally block closes whatever streams were opened when
     * the copy fails partway.
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            // read returns -1 at end of stream; only the bytes read are written, because the last
            // chunk is usually shorter than the buffer.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Looks up the file name by position in Gallery145284_photo_files and prefixes the asset
     * folder, or returns "" for an empty entry. Positions come from the adapter, which lists
     * Gallery145284_photo_index_files, so both arrays must share order and length or the wrong
     * photo is used or the index is out of bounds.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery145284_photo_files);
        return !"".equals(photoFiles[position]) ? "Gallery145284/gallery_781617_660614_145284/" + photoFiles[position] : "";
    }

    /**
     * Two routes: below API 9, unless WallpaperCompat prefers the attach intent, the asset is
     * streamed straight into WallpaperManager. Otherwise it is copied to shared storage, given a MediaStore
     * content Uri and handed to a "set as" chooser, with a direct fallback when no activity can
     * take it. Does nothing when wallpaper is disabled.
     */
    private void setAsWallpaper(int position) {
        Uri contentUri = null;
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.prefersAttachIntent()) {
                String photoPath = getPhotoPath(position);
                if (photoPath != "") {
                    InputStream imageStream = null;
                    try {
                        // Raised before setStream so the change broadcast that follows finds it
                        // set.
                        wallpaperPending = true;
                        imageStream = getResources().getAssets().open(photoPath);
                        WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(imageStream);
                    } catch (IOException e) {
                        // Cleared on failure so a later wallpaper change from elsewhere does not
                        // show a success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            if (imageStream != null) {
                                imageStream.close();
                            }
                        } catch (IOException ignore) {
                        }
                    }
                }
            } else {
                if (wallpaperEnabled) {
                    String photoPath = getPhotoPath(position);
                    if (photoPath != "") {
                        // wallpaperEnabled is true on this path, so the copy is named
                        // "wallpaper…".
                        Uri photoUri = getPhotoUri(position, wallpaperEnabled);
                        File photoFile = new File(photoUri.getPath());
                        String photoFilePath = photoFile.getAbsolutePath();
                        // Looks for a MediaStore row whose DATA column equals the copied file's
                        // path, which exists if the scanner has already indexed it.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{photoFilePath}, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (photoFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, photoFilePath);
                            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (contentUri != null) {
                            Intent targetIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            // A content Uri with ACTION_ATTACH_DATA lets receiving apps offer "set
                            // as"; the grant flags let them open it.
                            targetIntent.setDataAndType(contentUri, "image/*");
                            targetIntent.putExtra("mimeType", "image/*");
                            targetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooserIntent = Intent.createChooser(targetIntent, getString(R.string.set_as_chooser_title));
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperCompat.hasFallback()) {
                                    WallpaperCompat.showFallback(this);
                                } else {
                                    try {
                                        if (photoPath != "") {
                                            InputStream imageStream = null;
                                            try {
                                                wallpaperPending = true;
                                                imageStream = getResources().getAssets().open(photoPath);
                                                WallpaperManager manager = WallpaperManager.getInstance(this);
                                                manager.setStream(imageStream);
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            } finally {
                                                try {
                                                    if (imageStream != null) {
                                                        imageStream.close();
                                                    }
                                                } catch (IOException ignore) {
                                                }
                                            }
                                        }
                                    } catch (NullPointerException ignore) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        try {
            Class<?> pActivity = Class.forName("com.mivorio.dev660614.app781617.Gallery145284_Content");
            Intent pIntent = new Intent(this, pActivity);
            pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pIntent.putExtra("index_position", position);
            ActivityLauncher.launch(this, pIntent);
        } catch (ClassNotFoundException e) {
        }

    }

    @Override
    protected final boolean isCaptionsAllowed() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // Reads the class-name list for activity_000_classes from resources.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getSectionName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery145284_activity_title);
    }

    @Override
    protected final boolean shouldShowAds() {
        return activityHelper.isAdEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = true;
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        selectedPosition = position;
                        // Write access is checked because getPhotoUri copies into public external
                        // storage.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String requestText = getString(R.string.file_save_permission_request);
                                // Both dialog buttons share this listener; only the positive
                                // button requests the permission, and the other just closes the
                                // dialog.
                                DialogInterface.OnClickListener requestPermissionClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery145284.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(requestText).setPositiveButton(android.R.string.ok, requestPermissionClickListener).setNegativeButton(android.R.string.cancel, requestPermissionClickListener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }

                        } else {

                            // Already granted, so set the wallpaper at once with no round trip.
                            setAsWallpaper(selectedPosition);

                        }
                    }
                    break;
                case 2:

                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The MIME type is always image/jpeg, whatever the asset's real
                            // extension.
                            intent.setType("image/jpeg");

                            String photoPath = getPhotoPath(position);
                            if (photoPath != "") {
                                // The asset path becomes the Uri path under the provider
                                // authority, so the photo is shared from assets with no copy to
                                // storage.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app781617.provider.FileAssetProvider/" + photoPath));
                                shareIntent = Intent.createChooser(intent, getString(R.string.share_using));
                            }
                        }

                        // Stays null when the path entry is empty, and then nothing is started.
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }

                    }
                    break;
                default:
                    retVal = super.onContextItemSelected(item);
                    break;
            }
        } else {
            retVal = super.onContextItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives for the whole
        // activity.
        registerReceiver(wallpaperReceiver, filter);
        if (lastPosition == -1) {
            lastPosition = AppState.getStartPosition(this);
        }
        initViews();
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // A column is a third of the shorter side, then the count is rounded up so columns
            // cover the width. E.g. 1080x1920: min(360,640)=360, 1080/360=3, no round-up, width
            // 360. For 1000x1800: min(333,600)=333, 1000/333=3, 3 < 3.003 so 4 columns.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < (double) display.getWidth() / (double) columnWidth) {
                columnCount++;
            }
            // Recomputed so count × width never exceeds the display width; in the second example
            // 1000/4 = 250.
            columnWidth = display.getWidth() / columnCount;
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // choose the layout manager for the layout type
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // specify an adapter

            adapter = new IndexAdapter(this, columnWidth, this);
            if (layoutType == 1) {
                // Spacing applies only in grid mode; the list layout has no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] result) {
        switch (requestCode) {
            case 2:
                if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, perms, result);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Lists thumbnails named in Gallery145284_photo_index_files, one cell per entry; each bind
     * loads its image through AdManager.loadImage with a callback for loads that finish later.
     */
    public static final class IndexAdapter extends RecyclerView.Adapter {
        int arrayResId = R.array.Gallery145284_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private AdManager adManager = null;
        private ItemClickListener listener;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            /**
             * Every cell forwards clicks; the context menu is attached only if wallpaper or share
             * is on, so with both off a long press shows nothing.
             */
            public PhotoViewHolder(View v, int thumbnailSize, ItemClickListener listener) {

                super(v);
                this.listener = listener;
                v.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = v.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Width and height are both thumbnailSize, which makes each cell square.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    this.thumbnail.setLayoutParams(param);
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition may be RecyclerView.NO_POSITION (-1) during layout
                    // changes; it is passed on as is.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // The position goes in as the menu item id, and group ids 1 and 3 match the cases
                // in onContextItemSelected.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }

        public IndexAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            adManager = AdManager.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    String photoFile = photoFiles[position];
                    String assetPath = "Gallery145284/gallery_781617_660614_145284/" + photoFile;
                    ImageLoadCallback cb = new ImageLoadCallback(holder.thumbnail, assetPath);
                    // The tag records the asset this view is waiting for, set before loading
                    // because recycled holders may be rebound to another photo.
                    holder.thumbnail.setTag(assetPath);
                    BitmapDrawable drawable = adManager.loadImage(assetPath, cb);
                    // When a drawable comes back at once it is shown directly and the tag is
                    // cleared.
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            // Every cell uses the same layout, so viewType is not consulted.
            PhotoViewHolder vh = new PhotoViewHolder(v, thumbnailSize, listener);
            return vh;
        }

    }

    /**
     * An inner class so it can read and clear the activity's wallpaperPending; it shows the
     * success toast once per direct set, then resets the flag.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
}
