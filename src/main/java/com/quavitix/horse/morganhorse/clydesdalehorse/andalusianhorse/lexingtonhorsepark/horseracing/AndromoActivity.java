package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every section: lays out the section, sets up its toolbar with Up to the dashboard, tints
 * the options menu icons and reloads the ad slots when the section comes back.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected boolean useSharedElements;

    /**
     * Tells whether the app is built in a given theme style.
     */
    public static class ThemeHelper {

        public boolean isThemeStyle(Context context, String style) {
            return context.getString(R.string.app_theme_style).equalsIgnoreCase(style);
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    /**
     * The app-bar style of detail sections: unpinned, without an image.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        useSharedElements = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
        Analytics.logEvent(getActivityTypeForAnalytics(), "Open", getActivityTitleForAnalytics());
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    /**
     * Called when the ad slots may load again: each time the section comes back to the front.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onDelayedAdLoad();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        TypedArray colors = obtainStyledAttributes(new int[]{R.attr.colorControlNormal});
        int color = colors.getColor(0, 0xff000000);
        colors.recycle();
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tintMenuIcon(menu.getItem(i), color);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            startActivity(Dashboard_000.createIntent(this));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
