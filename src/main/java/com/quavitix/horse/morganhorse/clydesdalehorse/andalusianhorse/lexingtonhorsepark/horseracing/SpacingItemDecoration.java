/*
 * Puts an even gap around every RecyclerView item: each item gets half the spacing on all sides
 * and the list gets the same padding, so outer gaps match inner ones.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(Context context, float spacing) {
        // Halved because neighbours each add their own side; e.g. 8 dp gives 4 dp per side and 8
        // dp between items.
        this.spacing = DisplayUtils.dpToPx(context, spacing / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is checked, so the padding is written once unless that side
        // changes.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            // Lets items scroll into the padding instead of being clipped at it.
            parent.setClipToPadding(false);
        }
        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
