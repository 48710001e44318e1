/*
 * Shows a grid of photos bundled as assets and lets the user open one, share it, or set it as
 * wallpaper from a long-press menu. onCreate sizes square thumbnails from the screen and hands
 * them to PhotoAdapter. Its view holders report taps back through onItemClick and build a context
 * menu whose group id selects the action in onContextItemSelected. Setting wallpaper first needs
 * write-storage permission. The photo is then copied into the public Pictures folder, registered
 * with the media store and offered through a chooser, with direct WallpaperManager writes as
 * fallbacks. The wallpaperPending flag, shared with a registered receiver, decides whether a
 * success toast follows a wallpaper change.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery198745 extends AndromoActivity
implements PositionClickListener {
  /**
   * The encapsulated recycler view.
   */
  protected RecyclerView recyclerView;
  /**
   * Layout manager managing the recycler view.
   */
  protected RecyclerView.LayoutManager layoutManager;
  /**
   * Adapter managing the individual list items.
   */
  PhotoAdapter adapter;
  /**
   * -1 means no id yet; onCreate fills it from ActivityIdProvider only in that case.
   */
  int contentId = -1;
  /**
   * Request code read by the rationale dialog's OK handler; it is set to 2 before asking, the same
   * code onRequestPermissionsResult treats as the wallpaper request.
   */
  int pendingRequestCode;
  private int lastIndex = -1;
  /**
   * True only between a direct WallpaperManager write and either its failure or the next
   * wallpaper-changed broadcast, so the success toast is tied to a write this activity made.
   */
  private boolean wallpaperPending = false;
  /**
   * Registered in onCreate and unregistered in onDestroy; both calls must stay paired.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
  /**
   * Side of each square thumbnail in pixels, computed in onCreate from the display size.
   */
  private int imageSize = 0;
  private int columnCount = 0;
  /**
   * Static so PhotoViewHolder can read both flags when deciding whether to offer a context menu
   * and which entries to add.
   */
  private static boolean canSetWallpaper;
  private static boolean canShare;
  private static final AndromoActivity.ThemeHelper parentChecker;
  /**
   * 0 selects a vertical list, 1 a grid with columnCount columns; any other value falls back to
   * the list, and only the grid gets item spacing.
   */
  private int layoutMode = 1;
  /**
   * Photo index waiting on the storage permission, read again when the permission result arrives.
   */
  private int pendingPosition;

  static {
    // Wallpaper actions depend on the feature flag, while sharing is on by default.
    canSetWallpaper = !FeatureFlags.isWallpaperDisabled();
    canShare = true;
    parentChecker = new AndromoActivity.ThemeHelper();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_index_main);
  }

  /**
   * Saves the specified image to the device's external storage.
   *
   * @param index The index of the image to save.
   * @return The URI of the saved file, or {@code null} if the image has no path or was not copied.
   */
  private Uri saveImageToGallery(int index, boolean useWallpaperDirectory) {
    Uri savedFileUri = null;
    // getPhotoPath returns an empty string when the resource entry is empty, which skips all of
    // the work below and leaves the result null.
    String assetName = getPhotoPath(index);
    File savedFile = null;
    if (assetName != "") {
      Uri assetUri = Uri.parse(assetName);
      if (assetUri != null) {
        String originalFileName = assetUri.getLastPathSegment();
        // The extension keeps its dot, so a segment of horse.png gives .png.
        String extension = originalFileName.substring(originalFileName.lastIndexOf("."));

        String fileName;
        // In wallpaper mode the base name is replaced, so horse.png is saved as wallpaper.png or,
        // if that exists, wallpaper1.png.
        if (useWallpaperDirectory) {
          if (originalFileName == null || "".equals(originalFileName)) {
            fileName = "wallpaper";
            extension = ".jpg";
          } else {
            fileName = "wallpaper";
            extension = originalFileName.substring(originalFileName.lastIndexOf("."));
          }
        } else {
          if (originalFileName == null || "".equals(originalFileName)) {
            fileName = "image";
            extension = ".jpg";
          } else {
            fileName = originalFileName;
          }
        }

        File sdCard;
        // API 8 and later ask the platform for the public Pictures folder; older builds assemble
        // the same path by hand under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Horse Racing Wallpaper");
        } else {
          sdCard = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Horse Racing Wallpaper");
        }

        // Creates the folder tree on first save so the existence checks in resolveUniqueFilePath
        // look in a real directory.
        if (!sdCard.exists()) {
          sdCard.mkdirs();
        }

        String savedFilePath = sdCard.getAbsolutePath();
        if (savedFilePath != null) {
          // resolveUniqueFilePath returns a file: URI string; parsing it and taking getPath below
          // turns it back into a plain path for File.
          savedFilePath = Gallery198745.resolveUniqueFilePath(savedFilePath, fileName, extension);
        }

        if (savedFilePath != null) {
          savedFileUri = Uri.parse(savedFilePath);
          if (savedFileUri != null) {
            savedFile = new File(savedFileUri.getPath());
          }
        }

        if (savedFile != null) {
          try {
            // The asset is copied first and the media scanner is told afterwards, so the scan sees
            // the complete file.
            Gallery198745.copyAsset(getResources().getAssets().openFd(assetName), savedFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedFileUri));
          } catch (IOException e) {
            e.printStackTrace();
            // A failed copy yields null, which setPictureAs reports with the failure toast.
            savedFileUri = null;
          }
        }
      }
    }

    return savedFileUri;
  }

  /**
   * Returns the media store URI for the given file.
   *
   * @param context  The context.
   * @param filePath The file.
   * @return The URI, or {@code null} if the file is neither in the
   * media store nor on the storage.
   */
  private static Uri getMediaStoreUri(Context context,
      File filePath) {
    String filePathValue = filePath.getAbsolutePath();
    ContentResolver cr = context.getContentResolver();
    // Looks for an existing media store row whose DATA column equals the absolute path.
    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
        MediaStore.Images.Media._ID
    }, MediaStore.Images.Media.DATA + "=? ", new String[] {
        filePathValue
    }, null);
    try {
      if (cursor != null && cursor.moveToFirst()) {
        // The file is already known to the media store
        int id =
            cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        // An existing row with id 42 gives the images content URI with /42 appended.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
      } else if (filePath.exists()) {
        // Register the file in the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePathValue);
        // insert returns the content URI of the newly created row.
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      } else {
        // File does not exist
        return null;
      }
    } finally {
      // The cursor is closed in finally, so each of the three return paths releases it.
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Probes numbered names until one is free: if wallpaper.jpg and wallpaper1.jpg exist, the result
   * ends in wallpaper2.jpg. The returned string has a file: scheme prepended.
   */
  private static String resolveUniqueFilePath(String saveFolder, String fileName, String fileExtension) {
    String localFileName = fileName + fileExtension;
    int index = 0;
    File file = new File(saveFolder, localFileName);
    while (file.exists()) {
      index++;
      localFileName = fileName + index + fileExtension;
      file = new File(saveFolder, localFileName);
    }

    return "file://" + saveFolder + File.separator + localFileName;
  }

  /**
   * Copies an asset to a file.
   *
   * @param asset A file descriptor which can be used to create a stream to read
   *              the asset data.
   * @param file  The output file.
   * @throws IOException if the asset cannot be copied
   */
  private static void copyAsset(AssetFileDescriptor asset, File file)
      throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      // Use a 8k buffer
      byte[] buf = new byte[8192];
      int len;

      in = new BufferedInputStream(asset.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(file));
      // read returns -1 at end of stream; each chunk of up to 8192 bytes is written with its
      // actual length.
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      // Rethrown after logging so the caller can treat the copy as failed.
      throw ex;
    } finally {
      // Close the streams; a failure to close is rethrown.
      try {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
  }

  /**
   * Returns the asset location path of the photo with the specified index.
   *
   * @param index The index of the photo.
   * @return The asset location path of the photo.
   */
  private String getPhotoPath(int index) {
    // The index must lie within this array; the thumbnail adapter reads a separate array by the
    // same position.
    String[] files = getResources().getStringArray(R.array.Gallery198745_photo_files);
    String result = "";
    if (files[index] != "") {
      // An entry of a.jpg becomes Gallery198745/gallery_0/a.jpg, the same folder PhotoAdapter
      // loads thumbnails from.
      result = "Gallery198745/gallery_0/" + files[index];
    }

    return result;
  }

  /**
   * Sets the photo with the specified index as wallpaper.
   */
  private void setAsWallpaper(int index) {
    if (canSetWallpaper) {
      // Only below API 9, and only when WallpaperHelper does not prefer attach-data, is the asset
      // streamed straight into WallpaperManager; every other case goes through setPictureAs.
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.isAttachDataPreferred()) {
        String assetName = getPhotoPath(index);
        if (assetName != "") {
          try {
            // Set before the write so the change broadcast that follows finds it true.
            wallpaperPending = true;
            try (InputStream stream = getResources().getAssets().open(assetName)) {
              WallpaperManager manager = WallpaperManager.getInstance(this);
              manager.setStream(stream);
            }
            Analytics.logEvent("Photo", "Set as wallpaper",assetName);
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else {
        // Saves the file to SD card and start chooser intent
        setPictureAs(index);
      }
    }
  }

  private void setPictureAs(int index) {
    if (canSetWallpaper) {
      Intent intent;
      String assetName = getPhotoPath(index);
      if (assetName != "") {
        // canSetWallpaper is true inside this branch, so the copy is always given the wallpaper
        // base name.
        Uri savedFileUri = saveImageToGallery(index, canSetWallpaper);
        if (savedFileUri == null) {
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          return;
        }
        // The chooser is given a media store content URI; when none can be found or created, the
        // method returns without a toast.
        Uri mediaStoreUri = getMediaStoreUri(this, new File(savedFileUri.getPath()));
        if (mediaStoreUri != null) {
          intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(mediaStoreUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          // Grants the chosen app read and write access to the content URI.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

          Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          // The chooser opens with the new-task flag.
          chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

          Analytics.logEvent("Photo", "Set picture as", assetName);

          // If no app handles the chooser, the system wallpaper picker is tried next, and a direct
          // WallpaperManager write is the last resort.
          try {
              startActivity(chooserIntent);
          } catch (ActivityNotFoundException e) {
            // Open wallpaper picker activity
            if (WallpaperHelper.isWallpaperPickerAvailable()) {
              WallpaperHelper.openWallpaperPicker(Gallery198745.this);
            } else {
              try {
                // Set the wallpaper directly
                try {
                  wallpaperPending = true;
                  try (InputStream stream = getResources().getAssets().open(assetName)) {
                    WallpaperManager.getInstance(this).setStream(stream);
                  }
                  Analytics.logEvent("Photo", "Set as wallpaper", assetName);
                } catch (IOException e1) {
                  wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
              } catch (NullPointerException e1) {
                // Ignored
              }
            }
          }
        }
      }
    }
  }

  /**
   * Handles a selected context menu item.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean result;
    // The item id carries the photo position and the group id the action, as set in
    // PhotoViewHolder.onCreateContextMenu: 1 for wallpaper, 3 for share.
    int photoIndex = item.getItemId();
    if (photoIndex != -1) {
      int command = item.getGroupId();
      switch (command) {
        case 1:
          if (canSetWallpaper) {
            pendingRequestCode = 2;
            // Stored so the permission callback can act on the same photo after the system dialog
            // returns.
            pendingPosition = photoIndex;

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
              // When the system advises showing a rationale, a dialog explains it first; both
              // buttons share one listener, but only the positive button asks for the permission.
              if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which){
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.requestPermissions(Gallery198745.this, new String[] {
                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, pendingRequestCode);
                    }
                  }
                };
                new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener)
                .create()
                .show();
              } else {
                // The literal 2 matches pendingRequestCode and the code checked in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[] {
                  Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 2);
              }
            } else {
              // With the permission already granted, the wallpaper is set at once.
              setAsWallpaper(pendingPosition);
            }
          }
          result = true;
          break;
        case 2:
          // Group 2 is consumed without any action.
          result = true;
          break;
        case 3:
          if (canShare) {
            Intent intent;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/jpeg");
            String assetName = getPhotoPath(photoIndex);
            if (assetName != "") {
              // The stream is a content URI built from the asset provider authority followed by
              // the asset path; an empty path sends nothing.
              sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.provider.FileAssetProvider/" + assetName));
              intent = Intent.createChooser(sendIntent, getString(R.string.share_using));
            } else {
              intent = null;
            }

            if (intent != null) {
              startActivity(intent);
            }
          }
          result = true;
          break;
        default:
          // Any other group goes to the base class.
          result = super.onContextItemSelected(item);
      }
    } else {
      result = super.onContextItemSelected(item);
    }

    return result;
  }

  @Override
  public final void onItemClick(int position) {
    Intent intent;
    try {
      // The detail activity is looked up by name at run time; if the class cannot be found the tap
      // does nothing.
      Class contentActivityClass = Class.forName("com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.Gallery198745_Content");
      intent = new Intent(this, contentActivityClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The detail screen receives the tapped position under index_position.
      intent.putExtra("index_position", position);

      ActivityLauncher.launch(this, intent);
    } catch (ClassNotFoundException e) {
      // Ignored: the content activity is not available
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  /**
   * Sets up the thumbnail grid and the ad banner.
   *
   * @param savedInstanceState A mapping from String values to various Parcelable types.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Register the BroadcastReceiver to receive an event when the wallpaper has changed
    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered before any wallpaper action can run, so the first change broadcast is not missed.
    registerReceiver(wallpaperReceiver, wallpaperFilter);

    if (contentId == -1) {
        contentId = ActivityIdProvider.getActivityId(this);
    }

    setToolbarTitle(R.string.Gallery198745_activity_title);

    recyclerView = (RecyclerView) findViewById(R.id.recycler);

    if (recyclerView != null) {
      // Size the thumbnails from the screen dimensions
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      // The thumbnail side starts at a third of the shorter display edge; a 1000x1920 display
      // gives min(333, 640) = 333.
      imageSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

      columnCount = display.getWidth() / imageSize;
      // Columns are rounded up when the width does not divide evenly: 1000/333 = 3, but 1000/333.0
      // is about 3.003, so 4 columns.
      if (columnCount < ((double)display.getWidth()/(double)imageSize)) {
        columnCount++;
      }

      // The side is then recomputed to fill the width, 1000/4 = 250 in the example; a 1080-wide
      // display with side 360 keeps 3 columns of 360.
      imageSize = display.getWidth() / columnCount;

      recyclerView.setHasFixedSize(true);

      switch (layoutMode) {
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

      // The activity is passed in as the listener, so taps on thumbnails come back to onItemClick.
      adapter = new PhotoAdapter(this, imageSize, this);

      if (layoutMode == 1) {
        // Spacing of 4.0 is added only in grid mode.
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
      }

      recyclerView.setAdapter(adapter);
    }

    LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
    // The banner is loaded into the content ad container once the views exist.
    AdLoader.loadAd(this, adContainer, AdConfig.DEFAULT);
  }

  @Override
  public void onDelayedAdLoad() {
      super.onDelayedAdLoad();

      LinearLayout adContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
      // Loads the banner again into the same container when the base class triggers a delayed
      // load.
      AdLoader.loadAd(this, adContainer, AdConfig.DEFAULT);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo Index";
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery198745_activity_title);
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isParentReachable() {
    // Whether the parent screen can be reached is decided by the shared ThemeHelper for the
    // material style.
    return parentChecker.isThemeStyle(this, "material");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the registration in onCreate.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * 
   * @param requestCode int: The request code passed in ActivityCompat.requestPermissions(android.app.Activity, String[], int)
   * @param permissions String: The requested permissions. Never null.
   * @param grantResults int: The grant results for the corresponding permissions which is either PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED. Never null.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    if (requestCode == 2) {
      // Only a granted first result retries the wallpaper action for the stored position; a denial
      // does nothing.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        setAsWallpaper(pendingPosition);
      }
    } else {
      // Request codes other than 2 go to the base class.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Receives an event when the wallpaper has changed to alert user
   *
   */
  final class WallpaperChangedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      // A change reached through the chooser path leaves the flag false and shows no toast;
      // clearing it here limits the toast to one per direct write.
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }

  };

  /**
   * A custom adapter providing thumbnails.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * Square side in pixels that each new view holder applies to its thumbnail.
     */
    private int itemSize;
    private PositionClickListener itemClickListener;
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnCreateContextMenuListener {

      private PositionClickListener clickListener;

      ImageView thumbnail = null;

      public PhotoViewHolder(View itemView, int size, PositionClickListener itemClickListener) {
        super(itemView);

        this.clickListener = itemClickListener;
        itemView.setOnClickListener(this);

        // The context menu listener is attached only when at least one action can be offered.
        if (canSetWallpaper || canShare) {
          itemView.setOnCreateContextMenuListener(this);
        }

        thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
        if (thumbnail != null) {
          // Forces each thumbnail to size x size so the grid cells stay square.
          thumbnail.setLayoutParams(
              new LinearLayout.LayoutParams(size, size));
        }
      }

      @Override
      public final void onClick(View v) {
        if (clickListener != null) {
          // The adapter position, not the view, is passed on, and onItemClick forwards it to the
          // detail screen.
          int position = getAdapterPosition();
          clickListener.onItemClick(position);
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (canSetWallpaper) {
          // Group id selects the action and item id holds the position; onContextItemSelected
          // reads them back in that order.
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
          menu.add(3, position, 0, R.string.photo_context_menu_share);
        }
      }

    }

    private ImageCache imageLoader = null;

    Resources resources;
    /**
     * Thumbnail names come from this array, while full-size paths come from a different one in
     * getPhotoPath; both are read by the same position.
     */
    int photoFilesResId = R.array.Gallery198745_photo_index_files;

    String[] fileNames;

    private final LayoutInflater inflater;

    /**
     * Creates a new adapter.
     *
     * @param context The parent context for the app.
     */
    public PhotoAdapter(Context context, int size, PositionClickListener listener) {
      inflater = LayoutInflater.from(context);
      imageLoader = ImageCache.getInstance(context);

      resources = context.getResources();
      fileNames = resources.getStringArray(photoFilesResId);
      itemSize = size;
      itemClickListener = listener;
    }

    @Override
    public final int getItemCount() {
      // The item count is the length of the thumbnail array.
      return fileNames.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      PhotoViewHolder viewHolder = (PhotoViewHolder)holder;

      if (viewHolder != null) {
        if (viewHolder.thumbnail != null) {
          String resFileName = "Gallery198745/gallery_0/" +
            fileNames[position];
          BitmapDrawable d;
          ImageRequest imageRequest = new ImageRequest(viewHolder.thumbnail, resFileName);
          // The tag records the requested path on the view and is cleared only when the cache
          // returns a drawable immediately; otherwise it stays set along with the ImageRequest.
          viewHolder.thumbnail.setTag(resFileName);
          d = imageLoader.get(resFileName, imageRequest);
          if (d != null) {
            viewHolder.thumbnail.setImageDrawable(d);
            viewHolder.thumbnail.setTag(null);
          }
        }
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated against the parent for layout parameters but not attached, as RecyclerView
      // attaches it itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

      return new PhotoViewHolder(view, itemSize, itemClickListener);
    }
  }
  
}
