/*
 * Sets up a dashboard screen on top of the base section setup. It builds a grid of section cards
 * whose column count depends on orientation, adds optional spacing and a background, and fills the
 * banner slot both on creation and each time the screen returns. It also adds an optional share
 * action that offers the app's store link through a chooser.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads.AdConfig;

/**
 * A dashboard: a grid of cards, one per section, with an optional background image, banner slot
 * and share action.
 */
public abstract class DashboardActivity extends AndromoActivity {

    protected abstract DashboardAdapter createAdapter();

    protected abstract int getBackgroundImageDrawableId();

    protected abstract boolean getBackgroundImageEnabled();

    public abstract String[] getClassNamesArray(Context c);

    protected abstract float getDecorationSize();

    protected abstract int getDecorationType();

    public abstract BindingViewFinder getItemBindingUtils();

    protected abstract int getLayoutColumns();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract int getLayoutMaxSpansLandscape();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract float getLayoutMinSpanSize();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutStyle();

    protected abstract boolean getShowAdsOnDashboard();

    protected abstract boolean isHiddenActivity();

    protected abstract boolean isRootDashboard();

    protected abstract boolean isShareActionEnabled();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate calls setContentView, so R.id.list exists only after this call; it
        // also creates the toolbar before the menu is built.
        super.onCreate(savedInstanceState);
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape uses the landscape span count and every other orientation uses the portrait
        // one, so a rotation recreates the grid with a new column count.
        list.setLayoutManager(new GridLayoutManager(this,
                landscape ? getLayoutMaxSpansLandscape() : getLayoutMaxSpansPortrait()));
        // Spacing between cards is added only for decoration type 1; any other value leaves the
        // cards without a decoration.
        if (getDecorationType() == 1) {
            list.addItemDecoration(new SpacingItemDecoration(this, getDecorationSize()));
        }
        if (getBackgroundImageEnabled()) {
            list.setBackgroundResource(getBackgroundImageDrawableId());
        }
        // The layout manager is set first, because the adapter reads the grid's span count when it
        // sizes each card.
        list.setAdapter(createAdapter());
        loadAds();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // The base class calls this from onRestart, so the banner is reloaded each time the
        // dashboard comes back to the front.
        loadAds();
    }

    private void loadAds() {
        if (getShowAdsOnDashboard()) {
            // AdLoader hides the slot itself when no banner helper fills it, so there is no else
            // branch here.
            AdLoader.loadAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.DEFAULT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isShareActionEnabled()) {
            // The item is added before the base call, so the base class also tints the share icon
            // with the toolbar's control colour.
            menu.add(0, R.id.share, 0, R.string.options_menu_share)
                    .setIcon(R.drawable.ic_share_black_24dp)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // The shared text is the store page of this app, built from the package name, with the
            // app name as subject.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            // The chooser lets the user pick the target app each time rather than using a saved
            // default.
            startActivity(Intent.createChooser(share, getString(R.string.share_using)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
