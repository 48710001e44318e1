/*
 * Shows a fixed set of bundled image assets in a swipeable pager, one fragment per entry of the
 * photo file array, with a caption toggle, sharing and a set-as-wallpaper action. Position N in
 * the pager maps to entry N of the photo, title and caption string arrays, and to an asset path
 * built from a fixed folder prefix. One caption flag, mCaption, is shared by the adapter for new
 * fragments, the page-change callbacks and the options menu, and it is saved and restored when the
 * activity is recreated. Setting a wallpaper goes from a menu item through a storage permission
 * check. It then either copies the asset to public picture storage and offers its media-store URI
 * to an "attach data" chooser, or streams the asset straight into the wallpaper manager. Sharing
 * copies the asset into private app storage and exposes it through a file-provider URI.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity of a full-screen photo viewer with pagination.
 */
public class Gallery198745_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Bundle key under which onSaveInstanceState stores the caption flag; onCreate and
     * onRestoreInstanceState read it back, with true if the key is missing.
     */
    private static final String KEY_CAPTION_STATE = "CaptionState";
    /**
     * Request code used for the storage permission request; onRequestPermissionsResult matches on
     * this value to resume setting the wallpaper once access is granted.
     */
    private static final int PERMISSIONS_REQ_SET_WALL = 2;
    /**
     * Theme helper used to decide whether the parent is reachable.
     */
    private static AndromoActivity.ThemeHelper sThemeHelper = new AndromoActivity.ThemeHelper();
    /**
     * Content ID, -1 if none.
     */
    int mContentId = -1;
    /**
     * Component: pager adapter class.
     */
    PhotoPagerAdapter mAdapter;
    /**
     * Component: viewer pager.
     */
    PhotoViewPager mPager;
    /**
     * Feature flag: index argument.
     */
    private boolean mIndex = true;
    /**
     * Feature flag: set as wallpaper
     */
    private boolean mSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    /**
     * Feature flag: share
     */
    private boolean mShare = true;
    /**
     * Feature flag: captions
     */
    private boolean mShowCaptions = true;
    /**
     * Request code of the pending set-wallpaper permission request.
     */
    private int mSetWallpaperRequestCode;
    /**
     * Wallpaper change receiver.
     */
    private final BroadcastReceiver mWallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Has the wallpaper been set in this run of the activity?
     */
    private boolean mWallpaperSet = false;
    /**
     * Caption visibility state.
     */
    private boolean mCaption = mShowCaptions;
    /**
     * Preferences of this photo viewer.
     */
    private ViewerPrefs mPrefs = null;

    /**
     * Broadcast receiver to update UI on wallpaper change.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        /**
         * Runs for every wallpaper-change broadcast, but the toast appears only when this activity
         * raised mWallpaperSet itself. Clearing the flag afterwards gives one toast per request
         * and ignores wallpaper changes made elsewhere.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (mWallpaperSet) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                mWallpaperSet = false;
            }
        }
    }

    /**
     * Pager adapter class.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps each page position to a weak reference to its fragment, so the caption toggle can
         * reach fragments that are still alive without keeping destroyed ones in memory. Keys are
         * never removed; their references are only cleared.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            fragments = new HashMap<>();
        }

        /**
         * Reads the resource array again on each call. The title and caption arrays need at least
         * as many entries as this count, or getItem fails with an index out of bounds.
         */
        @Override
        public final int getCount() {
            // Count the number of images
            return getResources().getStringArray(R.array.Gallery198745_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Return a new PhotoViewerFragment based on position (photo file)
            Resources local = getResources();
            // Without resources there is nothing to build; the adapter receives null for this
            // position.
            if (local == null) return null;

            String[] photos = local.getStringArray(R.array.Gallery198745_photo_files);
            String[] titles = local.getStringArray(R.array.Gallery198745_photo_titles);
            String[] captions = local.getStringArray(R.array.Gallery198745_photo_captions);

            if (photos == null || titles == null || captions == null) return null;

            // Asset folder prefix. It must match the prefix in getAssetPath, because the wallpaper
            // and share actions rebuild the same path from the position. For example, an entry
            // "x.jpg" becomes this prefix followed by "x.jpg".
            String folder = "Gallery198745/gallery_0/";

            // The current mCaption is passed in, so pages created later start in the same caption
            // state as the pages already shown.
            return PhotoViewerFragment.newInstance(folder + photos[position],
                                         titles[position], captions[position], mCaption, mPrefs);
        }

        /**
         * The superclass hands back the fragment it already holds for this position, or builds one
         * through getItem. Each result is recorded so that applyCaptionState and the caption
         * toggle can find it later.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                WeakReference<Fragment> ref = fragments.get(position);
                // Any older reference for the same position is cleared before it is replaced, so
                // at most one live entry exists per position.
                if (ref != null) {
                    ref.clear();
                }
                fragments.put(position, new WeakReference<Fragment>((Fragment) item));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The entry is cleared but kept, so the caption loop in onOptionsItemSelected sees a
            // null fragment and skips this position.
            WeakReference<Fragment> ref = fragments.get(position);
            if (ref != null) {
                ref.clear();
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe both the current page and the next one can be on screen, so each receives
        // the caption state without animation. On the last page, position + 1 falls outside the
        // range check in applyCaptionState and is ignored.
        applyCaptionState(position, mCaption, false);
        applyCaptionState(position + 1, mCaption, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // Resets the photo the pager remembered for its context menu, so that photo does not carry
        // over from the previous page.
        mPager.contextMenuPhoto = null;
        applyCaptionState(position, mCaption, false);

    }

    /**
     * Apply caption state to a fragment.
     *
     * @param position     Fragment position in the adapter.
     * @param state        New caption state value.
     * @param showAnimator True to animate the transition.
     */
    private void applyCaptionState(int position, boolean state, boolean showAnimator) {
        // Guards both ends of the range. For example, with 10 photos, position 10 (passed from
        // onPageScrolled on the last page) is skipped, and so is -1.
        if (position >= 0 && position < mAdapter.getCount()) {
            // Asks the adapter for the fragment at this position. The adapter returns the one
            // already held there or builds a new one through getItem, and it also updates the
            // weak-reference map.
            PhotoViewerFragment fragment = (PhotoViewerFragment) mAdapter.instantiateItem(mPager, position);
            if (fragment != null) {
                fragment.setCaptionState(state, showAnimator);
            }
        }
    }

    /**
     * Copy an asset to a file.
     *
     * @param afd    Asset file descriptor.
     * @param target Target file to copy to.
     */
    private static void copyAsset(AssetFileDescriptor afd, File target) throws IOException {
        // Copy image from assets to file
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copy the image to a file.
            byte[] bytes = new byte[8192];
            // Streams the asset through an 8 KB buffer until read returns -1. The target file is
            // created or overwritten by FileOutputStream.
            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(target));
            while (true) {
                int count = inputStream.read(bytes);
                if (count == -1) {
                    break;
                }
                outputStream.write(bytes, 0, count);
            }
        } catch (IOException e) {
            // The error is logged and rethrown, so saveImageToGallery catches it and returns null
            // instead of a URI.
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed here on success and on failure. Closing the buffered output
            // flushes its last bytes, so an error at that point also reaches the caller.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Get media store URI from file.
     *
     * @param ctx  Context.
     * @param file File to find.
     * @return Media store URI.
     */
    private static Uri getMediaStoreUri(Context ctx, File file) {
        // Get media URI from file
        Uri mediaUri;
        String filePath = file.getAbsolutePath();
        ContentResolver cr = ctx.getContentResolver();
        // Looks up the image row whose DATA column equals the file's absolute path, asking only
        // for its _ID.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // A match yields a content URI made of the images collection URI plus the row id, for
        // example ".../images/media/42" for id 42. If there is no match but the file exists, a new
        // row is inserted for that path. Otherwise the result is null.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            mediaUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            mediaUri = null;
        }
        // The cursor is closed on every path, including when no row matched.
        if (cursor != null) {
            cursor.close();
        }

        return mediaUri;
    }

    /**
     * Find unique file path for saving.
     *
     * @param path Base path.
     * @param fileName File name.
     * @param ext Extension, incl. the dot (.).
     * @return Unique path, with filename incremented if necessary.
     */
    private static String resolveUniqueFilePath(String path, String fileName, String ext) {
        // Find unique file path
        String fullName = fileName + ext;
        File target = new File(path, fullName);
        int index = 0;
        while (target.exists()) {
            index += 1;
            fullName = fileName + index + ext;
            target = new File(path, fullName);
        }
        // The result is a file-scheme URI string, not a plain path; saveImageToGallery parses it
        // and takes its path to get the File back.
        return "file://" + path + File.separator + fullName;
    }

    /**
     * Save image to the SD card and add an entry to Gallery app.
     *
     * @param position     Image position.
     * @param isDefaultName Use default image name?
     * @return File URI or null if saving failed.
     */
    private Uri saveImageToGallery(int position, boolean isDefaultName) {

        // getAssetPath returns an empty string for a position with no photo; in that case nothing
        // is saved and the method returns null.
        String filePath = getAssetPath(position);
        Uri fileUri = null;
        String filename;
        String filenameExt;
        if (filePath != "") {
            Uri assetUri = Uri.parse(filePath);
            if (assetUri != null) {
                // Get the last part of the URL
                String lastPart = assetUri.getLastPathSegment();
                // Get the part after the last dot
                String ext = lastPart.substring(lastPart.lastIndexOf("."));

                // The only caller shown passes mSetWallpaper, which is true inside that caller's
                // guard. Saved wallpapers are therefore named "wallpaper" plus the asset's
                // extension: for example, asset "x.png" gives "wallpaper.png", then
                // "wallpaper1.png" on the next save.
                if (isDefaultName) {
                    if (lastPart != null && !"".equals(lastPart)) {
                        filename = "wallpaper";
                        filenameExt = lastPart.substring(lastPart.lastIndexOf("."));
                    } else {
                        filename = "wallpaper";
                        filenameExt = ".jpg";
                    }

                } else {

                    if (lastPart != null && !"".equals(lastPart)) {
                        filename = lastPart;
                        filenameExt = ext;
                    } else {
                        filename = "image";
                        filenameExt = ".jpg";
                    }
                }

                File directory = null;
                String filePathName = null;

                // Save device image to SD Card
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On API 8 and later the folder goes under the public Pictures directory; on
                    // older builds the same layout is assembled by hand from the storage root.
                    directory = new File(
                            Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Horse Racing Wallpaper"
                    );
                } else {
                    directory = new File(
                            Environment.getExternalStorageDirectory()
                                    + File.separator + "Pictures" + File.separator
                                    + "Horse Racing Wallpaper"
                    );
                }
                //if the directory does not exist, create a new one
                if (!directory.exists()) {
                    // The result of mkdirs is not checked. If the folder cannot be made, opening
                    // the output file throws an IOException below, and the method returns null.
                    directory.mkdirs();
                }
                //Build the complete path and filename
                String fullPath = directory.getAbsolutePath();

                if (fullPath != null) {
                    filePathName = resolveUniqueFilePath(fullPath, filename, filenameExt);
                }

                if (filePathName != null) {
                    fileUri = Uri.parse(filePathName);
                }

                File file = null;
                if (fileUri != null) {
                    // Turns the file-scheme URI back into a File so copyAsset can write to it.
                    file = new File(fileUri.getPath());
                }

                if (file != null) {
                    try {
                        // openFd needs the asset to be stored uncompressed in the package.
                        // Otherwise it throws an IOException, which ends here with a null result.
                        AssetFileDescriptor afd = getResources().getAssets().openFd(filePath);
                        copyAsset(afd, file);

                        // Asks the media scanner to index the new file. If the scan has not
                        // finished when getMediaStoreUri runs, that method inserts a row itself.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                        fileUri = null;
                    }
                }
            }

        }

        return fileUri;
    }

    /**
     * Request storage permission and perform WRITE_EXTERNAL_STORAGE before proceeding to set wallpaper. Call `setAsWallpaperFromAssets`
     */
    private void requestStorageAndSetWallpaper() {
        // If WRITE_EXTERNAL_STORAGE permission was not previously granted, request it here
        mSetWallpaperRequestCode = PERMISSIONS_REQ_SET_WALL;

        // Is permission granted?
        int permissionStatus = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Three paths follow. With access already granted, the wallpaper is set at once. If the
        // user refused before, an explanation dialog is shown first. Otherwise the request is made
        // directly. Both request paths use the value 2, so onRequestPermissionsResult resumes the
        // work.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            // Require permission. Show an explanation first if the user denied it before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show explanation; the positive button requests the permission
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The same listener is attached to both dialog buttons, so only the
                        // positive button sends the request; cancel does nothing.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery198745_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mSetWallpaperRequestCode);
                        }
                    }
                };
                showMessageDialog(
                        getString(R.string.file_save_permission_request),
                        okListener);
            } else {
                // Auto-request permission now
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQ_SET_WALL);
            }
        } else {
            // Permission already granted: continue
            setAsWallpaperFromAssets(mPager.getCurrentItem());
        }
    }

    /**
     * Show dialog with message.
     * @param dialogMessage Message.
     * @param okListener OK listener.
     */
    private void showMessageDialog(String dialogMessage, DialogInterface.OnClickListener okListener) {
        // Builds and shows a two-button dialog that passes the one listener to both OK and Cancel.
        new AlertDialog.Builder(this).setMessage(dialogMessage).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create().show();
    }

    /**
     * Copies the asset into the app's private files directory under a name made of the current
     * time in milliseconds plus the asset's extension, for example "123456789.jpg". It returns an
     * ACTION_SEND intent pointing at that copy, or null when sharing is off, there is no photo, or
     * any step fails.
     */
    private Intent createShareIntent(int currentItem) {
        if (mShare) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");

            String assetPath = getAssetPath(currentItem);
            if (assetPath != "") {
                String ext = assetPath.substring(assetPath.lastIndexOf("."));

                String tempFilename = System.currentTimeMillis() + ext;
                File tempFile = new File(getFilesDir(), tempFilename);
                try (InputStream inputStream = getAssets().open(assetPath);
                        OutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[1024];

                    int len;
                    // Copies in 1 KB chunks and stops as soon as read returns zero or -1.
                    while ((len = inputStream.read(buffer, 0, 1024)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }

                    // The content URI uses the package name plus ".provider" as its authority. The
                    // read-grant flag lets the receiving app open it without storage permission.
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
                            getPackageName() + ".provider", tempFile);

                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri );

                    return sharingIntent;

                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a titled chooser. It returns null when sharing is off or the copy
     * failed, and callers then skip startActivity.
     */
    private Intent createShareChooser(int currentItem) {
        if (mShare) {
            Intent shareIntent = createShareIntent(currentItem);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the asset path the same way getItem does, and returns an empty string for positions
     * outside the array or for empty entries.
     */
    private String getAssetPath(int currentItem) {
        String[] photos = getResources().getStringArray(R.array.Gallery198745_photo_files);

        String filepath = "";

        if (currentItem >= 0 && currentItem < photos.length && photos[currentItem] != "") {
            filepath = "Gallery198745/gallery_0/" + photos[currentItem];
        }
        return filepath;
    }

    /**
     * Set current image as wallpaper. Sets it directly below Gingerbread, otherwise launches "set picture as".
     */
    private void setAsWallpaperFromAssets(int currentItem) {
        if (mSetWallpaper) {
            // From API 9 onward, or when the helper prefers attach-data, the work goes to
            // launchSetPictureAs. Only older platforms stream the asset straight into the
            // wallpaper manager below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isAttachDataPreferred()) {
                launchSetPictureAs(currentItem);
                return;
            }

            // Get the asset name of the current file asset
            String filepath = getAssetPath(currentItem);

            if (filepath != "") {
                try {
                    // The flag is raised before setStream, so the wallpaper-change broadcast
                    // triggered by that call finds it and shows the success toast. If the call
                    // fails, the flag is cleared again and a failure toast is shown instead.
                    mWallpaperSet = true;    // Flag that wallpaper will be set
                    try (InputStream inputStream = getResources().getAssets().open(filepath)) {
                        WallpaperManager.getInstance(this).setStream(inputStream);   // Requires SET_WALLPAPER permission
                    }

                    // Register the analytics event
                    Analytics.logEvent(getActivityTypeForAnalytics(), "Set as wallpaper", filepath);
                } catch (IOException e) {
                    mWallpaperSet = false;
                    Toast.makeText(Gallery198745_Content.this, R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Launch a Set As wallpaper intent to save image to local directory and set as wallpaper.
     * @param currentItem Position of photo to copy.
     */
    private void launchSetPictureAs(int currentItem) {
        if (mSetWallpaper) {
            // Get the asset name of the current file asset
            String filepath = getAssetPath(currentItem);

            if (filepath != "") {
                // Save the image and get its URI
                Uri uri = saveImageToGallery(currentItem, mSetWallpaper);
                if (uri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }

                File file = new File(uri.getPath());

                // The attach-data intent carries a media-store content URI rather than the file
                // URI. The read and write grant flags let the chosen app open it.
                Uri mediaUri = getMediaStoreUri(this, file);
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK is added to the chooser, so the picked app runs in its own task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Register the analytics event
                    Analytics.logEvent(getActivityTypeForAnalytics(), "Set picture as", filepath);

                    try {
                        // If no app handles attach-data, the code falls back to the system
                        // wallpaper picker when one is available. Otherwise it sets the wallpaper
                        // directly from the asset, using the same flag handling as
                        // setAsWallpaperFromAssets.
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        // No activity handles ATTACH_DATA: fall back to setting the wallpaper directly
                        if (WallpaperHelper.isWallpaperPickerAvailable()) {
                            WallpaperHelper.openWallpaperPicker(this);
                        } else {
                            try {
                                if (filepath != "") {
                                    mWallpaperSet = true;    // Flag that wallpaper will be set
                                    try (InputStream inputStream = getResources().getAssets().open(filepath)) {
                                        WallpaperManager.getInstance(this).setStream(inputStream);   // Requires SET_WALLPAPER permission
                                    }

                                    // Register the analytics event
                                    Analytics.logEvent(getActivityTypeForAnalytics(), "Set as wallpaper", filepath);
                                }
                            } catch (IOException e) {
                                mWallpaperSet = false;
                                Toast.makeText(Gallery198745_Content.this, R.string.failed_to_set_wallpaper,
                                        Toast.LENGTH_LONG).show();
                            } catch (NullPointerException e) {
                                return;
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Title and type strings are reported to analytics; "Photo" is also the type passed with
        // each wallpaper event logged in this class.
        return getString(R.string.Gallery198745_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Always use the pinned variant of the detail style
        int resId = super.getDetailOverridesResId();
        // Maps each unpinned detail style to its pinned counterpart, with and without a background
        // image; any other style id is returned unchanged.
        return resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage ? R.style.DetailOverrides_PinnedWithBackgroundImage :
                (resId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : resId);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getParentClassNamesArray() {
        // Candidate parent activity class names are read from an array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // The parent is reported as reachable only when the current theme style is "material".
        return sThemeHelper.isThemeStyle(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares.
        // Group 2 is consumed with no action, and any other group goes to the superclass.
        int position = mPager.getCurrentItem();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (mSetWallpaper) {
                    requestStorageAndSetWallpaper();
                }
                break;
            case 2:
                break;
            case 3:
                if (mShare) {
                    Intent intent = createShareChooser(position);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }

        return true;
    }

    /**
     * Order matters here: mCaption and mPrefs are set before the adapter exists, because getItem
     * passes both to every new fragment. A saved caption state takes precedence over the
     * mShowCaptions default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Gallery198745_activity_title);

        // Apply caption state
        mCaption = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_CAPTION_STATE, true) : mShowCaptions;

        // Read preferences
        mPrefs = ViewerPrefs.getInstance(this);

        // Register wallpaper change broadcast receiver
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the success toast can appear at any
        // time while the activity exists.
        registerReceiver(mWallpaperChangeReceiver, wallpaperFilter);

        // Prepare the photo ViewPager object
        mAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        mPager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts a 16 dp gap between pages into pixels; for example, at a density of 2.0 the gap
        // is 32 px.
        mPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(this);

        // Move to the selected photo
        if (mIndex) {
            int index;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The "index_position" extra chooses the opening page. With no extras, or with -1,
                // the pager stays on the first photo. Passing false jumps to the page without the
                // scroll animation.
                index = extras.getInt("index_position", -1);
            } else {
                index = -1;
            }
            if (index != -1) {
                mPager.setCurrentItem(index, false);
            }
        }

        // Loads the content ad into the layout's ad container; onDelayedAdLoad repeats the same
        // call.
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.CONTENT);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Items are added only for enabled features, so onContextItemSelected never receives a
        // group for a disabled one.
        if (mSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (mShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        // Hide the items of disabled features
        if (menu != null) {
            // Items for disabled features are removed from the inflated menu. The share item is
            // added in code and always shown as an action icon.
            if (!mShowCaptions) {
                menu.removeItem(R.id.captions);
            }
            if (!mSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }

        }

        if (mShare) {
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.CONTENT);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        super.onDestroy();

        // Unregister wallpaper change broadcast receiver
        unregisterReceiver(mWallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.captions:
                // The current page fades its caption in or out, while every other live fragment
                // changes at once through the weak-reference map. Pages without a live fragment
                // pick up the new state when getItem builds them.
                mCaption = !mCaption;

                // Set visibility for the current fragment with fading
                int position = mPager.getCurrentItem();
                applyCaptionState(position, mCaption, true);

                // Set visibility for other fragments immediately
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    PhotoViewerFragment fragment = null;
                    // A missing entry or a cleared reference both leave fragment null, and that
                    // position is skipped.
                    WeakReference<Fragment> ref = mAdapter.fragments.get(i);
                    if (ref != null)
                        fragment = (PhotoViewerFragment) ref.get();
                    if (i == position || fragment == null) {
                        // Caption visibility already set
                        continue;
                    }
                    fragment.setCaptionState(mCaption, false);
                }

                return true;
            case R.id.set_as_wallpaper:
                requestStorageAndSetWallpaper();

                return true;
            case R.id.share:
                Intent intent = createShareChooser(mPager.getCurrentItem());
                if (intent != null) {
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQ_SET_WALL: {                // Set wallpaper
                // Only a grant of the first requested permission resumes the work; a denial or an
                // empty result does nothing, without a message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaperFromAssets(mPager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read saved state
            mCaption = savedInstanceState.getBoolean(KEY_CAPTION_STATE, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Stores the caption flag after the superclass has saved its own state; onCreate and
        // onRestoreInstanceState read it back.
        if (savedInstanceState != null) {
            // Save current state
            savedInstanceState.putBoolean(KEY_CAPTION_STATE, mCaption);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        // onCreate casts R.id.pager to PhotoViewPager and R.id.contentAdLayout to LinearLayout, so
        // this layout has to provide both views with those types.
        setContentView(R.layout.photo_main);
    }
}
