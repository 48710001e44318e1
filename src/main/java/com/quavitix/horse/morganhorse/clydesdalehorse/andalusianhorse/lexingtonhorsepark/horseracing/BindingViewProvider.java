/*
 * Contract for looking up views inside a data binding, either by a layout resource id or a
 * dedicated item image.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.databinding.ViewDataBinding;
import android.view.View;

public interface BindingViewProvider {

    View getViewFromBinding(ViewDataBinding binding, int layoutResId);

    View getItemImageViewFromBinding(ViewDataBinding binding);
}
