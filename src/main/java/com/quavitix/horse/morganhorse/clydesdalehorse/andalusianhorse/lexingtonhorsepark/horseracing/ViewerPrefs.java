package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;

/**
 * Display settings of the photo viewer, shared by its pages.
 */
public final class ViewerPrefs {

    private static ViewerPrefs instance;

    /** How long a caption takes to fade in or out, in milliseconds. */
    final int captionFadeMillis;

    private ViewerPrefs(Context context) {
        captionFadeMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static synchronized ViewerPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ViewerPrefs(context.getApplicationContext());
        }
        return instance;
    }
}
