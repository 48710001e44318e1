package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import java.util.Arrays;

/**
 * The id of a section is its position in R.array.activity_000_classes, -1 when it is not listed.
 */
public final class ActivityIdProvider {

    private ActivityIdProvider() {
    }

    public static int getActivityId(Activity activity) {
        String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
        return Arrays.asList(classes).indexOf(activity.getClass().getSimpleName());
    }
}
