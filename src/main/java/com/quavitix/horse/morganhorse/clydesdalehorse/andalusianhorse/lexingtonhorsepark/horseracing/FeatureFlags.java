package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.WallpaperManager;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * True when this device or user may not set the wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
