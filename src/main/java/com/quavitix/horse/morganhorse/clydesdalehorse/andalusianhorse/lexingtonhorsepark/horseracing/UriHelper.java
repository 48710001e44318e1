package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.net.Uri;

public final class UriHelper {

    private static final int MAX_DISPLAY_LENGTH = 60;

    private UriHelper() {
    }

    /**
     * andromo://Name links open the app's own section of that name.
     */
    public static boolean isAppLink(Uri uri) {
        return "andromo".equalsIgnoreCase(uri.getScheme());
    }

    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /**
     * The number of a tel: link, encoded for ACTION_DIAL.
     */
    public static Uri toDialUri(Uri uri) {
        return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
    }

    /**
     * Pages the WebView shows itself: the app's assets, about: and data: pages and scripts.
     */
    public static boolean isInternalUrl(Uri uri) {
        String scheme = uri.getScheme();
        return "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme)
                || uri.toString().startsWith("file:///android_asset/");
    }

    /**
     * Shortens a long string for a toast.
     */
    public static String formatDisplayString(String text) {
        return text.length() <= MAX_DISPLAY_LENGTH ? text : text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }
}
