package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Opens a section: an activity is started, any other class is run through its public
 * runIntent(Context).
 */
public final class ActivityLauncher {

    private static final InterstitialHelperBase INTERSTITIAL = new InterstitialAdHelper();

    private ActivityLauncher() {
    }

    /**
     * Opens the class of that simple name in the app's package; false when there is none.
     */
    public static boolean launch(Activity activity, String className) {
        try {
            Class<?> section = Class.forName(activity.getPackageName() + "." + className);
            if (Activity.class.isAssignableFrom(section)) {
                launch(activity, new Intent(activity, section));
            } else {
                section.getMethod("runIntent", Context.class)
                        .invoke(section.getDeclaredConstructor().newInstance(), activity);
            }
            return true;
        } catch (ReflectiveOperationException e) {
            Log.w("ActivityLauncher", "Cannot open " + className, e);
            return false;
        }
    }

    public static void launch(Activity activity, Intent intent) {
        if (INTERSTITIAL.showsAd(activity)) {
            Log.i("ActivityLauncher", "An interstitial would show before " + intent.getComponent());
        }
        new StartActivityRunnable(activity, intent).run();
    }
}
