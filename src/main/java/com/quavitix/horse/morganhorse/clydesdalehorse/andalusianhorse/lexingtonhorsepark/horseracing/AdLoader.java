package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads.AdConfig;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Fills a banner slot from the first banner helper, by priority, that is available, ready and shows
 * a banner; the slot is hidden when none does.
 */
public final class AdLoader {

    private static final BannerHelperBase[] HELPERS = {
            new NullHelperOne(), new NullHelperTwo(), new NullHelperThree()
    };

    static {
        // Highest priority first; the sort is stable, so equal priorities keep the order above.
        Arrays.sort(HELPERS, new Comparator<BannerHelperBase>() {
            @Override
            public int compare(BannerHelperBase a, BannerHelperBase b) {
                return b.getPriority() - a.getPriority();
            }
        });
    }

    private AdLoader() {
    }

    public static boolean loadAd(Activity activity, LinearLayout layout, AdConfig config) {
        if (layout == null) {
            return false;
        }
        for (BannerHelperBase helper : HELPERS) {
            if (helper.isAvailable() && helper.isViewReady(activity, layout)
                    && helper.showInGroup(activity, layout, 0)) {
                layout.setVisibility(View.VISIBLE);
                return true;
            }
        }
        layout.setVisibility(View.GONE);
        return false;
    }
}
