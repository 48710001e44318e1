package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.databinding.ItemBinding;

/**
 * The views of a dashboard item: the title is its header, the image its content, the card the
 * view that acts; an item has no footer or icon.
 */
public final class DefaultBindingViewFinder implements BindingViewFinder {

    @Override
    public View getHeaderView(ViewDataBinding binding) {
        return ((ItemBinding) binding).title;
    }

    @Override
    public View getContentView(ViewDataBinding binding) {
        return ((ItemBinding) binding).image;
    }

    @Override
    public View getFooterView(ViewDataBinding binding) {
        return null;
    }

    @Override
    public View getIconView(ViewDataBinding binding) {
        return null;
    }

    @Override
    public View getActionView(ViewDataBinding binding) {
        return ((ItemBinding) binding).card;
    }
}
