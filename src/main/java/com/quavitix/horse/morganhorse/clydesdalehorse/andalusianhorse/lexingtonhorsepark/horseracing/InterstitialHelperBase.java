package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;

/**
 * A source of interstitials, consulted before a section opens.
 */
public abstract class InterstitialHelperBase {

    protected abstract boolean shouldShowAd(Activity activity);

    protected abstract boolean isAdLoaded();

    protected abstract int getAdType();

    protected abstract boolean isAdEnabled();

    protected abstract boolean isAdClosed();

    protected abstract void onAdClosed();

    /**
     * Whether an interstitial shows before the next screen opens.
     */
    public final boolean showsAd(Activity activity) {
        return isAdEnabled() && getAdType() != AdTypes.NONE && isAdLoaded() && shouldShowAd(activity);
    }
}
