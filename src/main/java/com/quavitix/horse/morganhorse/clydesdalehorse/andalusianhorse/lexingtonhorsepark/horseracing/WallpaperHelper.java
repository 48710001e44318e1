/*
 * Static helpers for the photo "set as" paths, with no state. One checks the platform version to
 * choose the ATTACH_DATA chooser over setting a wallpaper directly. The other two check for, and
 * open, an activity that handles ACTION_SET_WALLPAPER.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * From Gingerbread on, a photo is offered to the "set as" (ATTACH_DATA) apps rather than set
     * directly.
     */
    public static boolean isAttachDataPreferred() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isWallpaperPickerAvailable() {
        // resolveActivity returns null when nothing takes the intent, so false means
        // openWallpaperPicker would have nothing to show.
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    public static void openWallpaperPicker(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
