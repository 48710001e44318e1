package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A source of banners. AdLoader asks the helpers by priority, highest first.
 */
public abstract class BannerHelperBase {

    protected abstract int getPriority();

    protected abstract boolean isAvailable();

    protected abstract boolean isViewReady(Activity activity, View targetView);

    /**
     * Puts the banner into wrapper, returning whether one was shown.
     */
    public abstract boolean showInGroup(Activity activity, ViewGroup wrapper, int verticalOffset);
}
