/*
 * Banner helper that always declines: it has priority 0, is never available, finds no view ready,
 * and showInGroup returns false and changes nothing.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullHelperThree extends BannerHelperBase {

    @Override
    protected int getPriority() {
        return 0;
    }

    @Override
    protected boolean isAvailable() {
        return false;
    }

    @Override
    protected boolean isViewReady(Activity activity, View targetView) {
        return false;
    }

    @Override
    public boolean showInGroup(Activity activity, ViewGroup wrapper, int verticalOffset) {
        return false;
    }
}
