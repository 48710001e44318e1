/*
 * Robolectric tests of the launcher dashboard Dashboard_000 and the code it reaches: which
 * activity or store intent each card starts, and the Glide-loaded card images with the Palette
 * colour of their title bars. They also cover the web fallback and id conversion of store links,
 * Up navigation from a section, the absence of ads next to a working share action, and how
 * ItemArrayPool clears cached arrays on adapter changes. Each test builds its own activity and
 * reads started intents from a shadow.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The dashboard: its cards open their sections, Up leads back to it, no ads, the share action. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * setup runs the activity through create, start and resume; draining the main looper
     * afterwards lets work posted during setup, such as the list laying out its cards, run before
     * a test reads the children.
     */
    private static Dashboard_000 dashboard() {
        Dashboard_000 activity = Robolectric.buildActivity(Dashboard_000.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String storeLink(String base) {
        return base + "details?id=" + RuntimeEnvironment.getApplication().getPackageName();
    }

    @Test
    public void eachCardOpensItsSection() {
        Dashboard_000 activity = dashboard();
        RecyclerView list = activity.findViewById(R.id.list);
        // getNextStartedActivity consumes each intent, so every assertion sees only the intent
        // started by the click just before it, in card order.
        list.getChildAt(0).performClick();
        assertEquals(Website_1629543503_0579ddc98a.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        assertEquals(Gallery198745.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(2).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeLink("market://"), store.getDataString());
    }

    @Test
    public void cardImagesLoadThroughGlideAndColourTheirTitleBars() throws Exception {
        // Glide outlives each test's main looper, so loads an earlier test left pending never end.
        Field glide = Glide.class.getDeclaredField("glide");
        // Clearing the private static singleton means Glide builds a fresh instance on next use,
        // tied to this test's looper.
        glide.setAccessible(true);
        glide.set(null, null);
        RecyclerView list = dashboard().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.image);
            // Polls up to 100 times at 50 ms, about five seconds per card, idling the looper each
            // round so Glide's result reaches the ImageView; a card still empty after that fails
            // at the cast below.
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The expected colour is recomputed from the same bitmap: the title bar must carry
            // exactly the RGB of its dominant Palette swatch.
            int dominant = Palette.from(bitmap).generate().getDominantSwatch().getRgb();
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            assertEquals(dominant, ((ColorDrawable) title.getBackground()).getColor());
        }
    }

    @Test
    public void storeLinkFallsBackToTheWebWhenNoStoreAppTakesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Dashboard_000 activity = dashboard();
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        String web = storeLink("http://play.google.com/store/apps/");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // The final assertNull shows that exactly one activity started, the web fallback, and
        // nothing else was queued.
        new Googleplay_1629543875_16412e6012().runIntent(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(web, started.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherStoresTakeTheAppIdOfADetailsLinkOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // getAmazonId turns a details?id= link into android?p= plus the id and gives an empty
        // string for other link forms; getMarketId keeps a details link and otherwise falls back
        // to this app's own details link.
        assertEquals("android?p=com.example.race", IntentHelper.getAmazonId("details?id=com.example.race"));
        assertEquals("", IntentHelper.getAmazonId("developer?id=Racing+Studio"));
        assertEquals("market://details?id=com.example.race", IntentHelper.getMarketId(app, "details?id=com.example.race"));
        assertEquals("market://details?id=" + app.getPackageName(), IntentHelper.getMarketId(app, "developer?id=Racing+Studio"));
    }

    @Test
    public void upFromASectionReturnsToTheDashboard() {
        Gallery198745 gallery = Robolectric.buildActivity(Gallery198745.class).setup().get();
        // Up must be shown in the action bar, and pressing home must start the dashboard with
        // CLEAR_TOP and finish the section, so the stack returns to the existing dashboard instead
        // of adding a new one.
        assertTrue(gallery.isParentReachable());
        int options = gallery.getSupportActionBar().getDisplayOptions();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, options & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Dashboard_000.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void noBannerNorInterstitialShowsAndShareOffersTheStoreLink() {
        Dashboard_000 activity = dashboard();
        LinearLayout slot = activity.findViewById(R.id.contentAdLayout);
        // An empty, GONE contentAdLayout together with showsAd false checks that neither a banner
        // nor an interstitial appears.
        assertEquals(0, slot.getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
        assertFalse(new InterstitialAdHelper().showsAd(activity));
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.share));
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is only required to contain the package name, which the store link
        // carries.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void changesClearOnlyTheirRangeAndInsertsEverythingAfter() {
        // Four arrays for positions 0 to 3 each get the same swatch at key 0. Changing one item at
        // 1 empties only array 1, and the pool still returns that same array for position 1.
        // Inserting one item at 2 then empties every array from 2 on, since their positions shift,
        // while array 1 keeps its value.
        ItemArrayPool pool = new ItemArrayPool();
        Palette.Swatch swatch = new Palette.Swatch(0xff336699, 10);
        SparseItemArray[] arrays = new SparseItemArray[4];
        for (int i = 0; i < arrays.length; i++) {
            arrays[i] = (SparseItemArray) pool.get(i);
            arrays[i].setItem(0, swatch);
        }
        pool.observer.onItemRangeChanged(1, 1);
        assertSame(swatch, arrays[0].getItem(0));
        assertNull(arrays[1].getItem(0));
        assertSame(swatch, arrays[2].getItem(0));
        assertSame(arrays[1], pool.get(1));
        arrays[1].setItem(0, swatch);
        pool.observer.onItemRangeInserted(2, 1);
        assertSame(swatch, arrays[1].getItem(0));
        assertNull(arrays[2].getItem(0));
        assertNull(arrays[3].getItem(0));
    }
}
