package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The theme the manifest gives the activity of that simple name, 0 when it is not an activity.
     */
    public static int resolveTheme(Context context, String className) {
        try {
            return context.getPackageManager().getActivityInfo(
                    new ComponentName(context, context.getPackageName() + "." + className), 0)
                    .getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The resource id that the theme gives the attribute, 0 when it gives none.
     */
    public static int getThemeAttribute(int themeId, int attr) {
        if (themeId == 0) {
            return 0;
        }
        Resources.Theme theme = AndromoApplication.getInstance().getResources().newTheme();
        theme.applyStyle(themeId, true);
        TypedValue value = new TypedValue();
        return theme.resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
