/*
 * Contract for fetching five fixed view roles (header, content, footer, icon, action) from one
 * data binding, each implementation choosing which view fills each role.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.databinding.ViewDataBinding;
import android.view.View;

public interface BindingViewFinder {

    View getHeaderView(ViewDataBinding binding);
    View getContentView(ViewDataBinding binding);
    View getFooterView(ViewDataBinding binding);
    View getIconView(ViewDataBinding binding);
    View getActionView(ViewDataBinding binding);
}
