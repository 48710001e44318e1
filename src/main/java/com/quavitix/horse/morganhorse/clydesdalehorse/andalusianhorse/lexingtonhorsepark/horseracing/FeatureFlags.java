package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * True when the app is built without the set-as-wallpaper actions (R.bool.wallpaper_disabled).
     */
    public static boolean isWallpaperDisabled() {
        return AndromoApplication.getInstance().getResources().getBoolean(R.bool.wallpaper_disabled);
    }
}
