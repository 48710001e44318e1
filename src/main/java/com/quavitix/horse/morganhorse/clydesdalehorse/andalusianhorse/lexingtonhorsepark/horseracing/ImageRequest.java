package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * A view waiting for the image at a path. The image is applied only while the view's tag still
 * names that path, so a recycled view never shows a stale image.
 */
public final class ImageRequest {

    private final ImageView view;
    private final String path;

    public ImageRequest(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    void apply(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
