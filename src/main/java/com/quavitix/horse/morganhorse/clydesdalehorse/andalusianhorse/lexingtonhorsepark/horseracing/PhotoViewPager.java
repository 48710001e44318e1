package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo viewer's pager. It remembers the photo whose context menu was asked for, until another
 * page is selected.
 */
public class PhotoViewPager extends ViewPager {

    /** The photo view long-pressed for the context menu, null once the page changes. */
    View contextMenuPhoto;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        contextMenuPhoto = originalView;
        return super.showContextMenuForChild(originalView);
    }
}
