/*
 * Answers every hook of InterstitialHelperBase with a fixed value: it never shows, loads, enables
 * or reports closing an ad, and gives AdTypes.NONE as its type.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;

public final class InterstitialAdHelper extends InterstitialHelperBase {

    @Override
    protected boolean shouldShowAd(Activity activity) {
        return false;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected int getAdType() {
        return AdTypes.NONE;
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected boolean isAdClosed() {
        return false;
    }

    @Override
    protected void onAdClosed() {
    }
}
