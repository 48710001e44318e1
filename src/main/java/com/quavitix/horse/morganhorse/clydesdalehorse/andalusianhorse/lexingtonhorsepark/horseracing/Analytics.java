/*
 * Writes each event as one info-level log line, joining category and action with " / " and adding
 * the label only when it is not null.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.util.Log;

/**
 * Records the app's events in the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String category, String action, String label) {
        Log.i(TAG, category + " / " + action + (label != null ? " / " + label : ""));
    }
}
