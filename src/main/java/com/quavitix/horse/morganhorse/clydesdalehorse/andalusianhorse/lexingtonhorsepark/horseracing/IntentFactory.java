package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.net.Uri;

public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * The uri that an intent is built for, its scheme in lower case. The request code is kept by
     * the callers as given and is not read here.
     */
    public static Uri buildUri(Uri uri, int requestCode) {
        return uri.normalizeScheme();
    }

    /**
     * The uri of a link that opens outside the app.
     */
    public static Uri buildExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
