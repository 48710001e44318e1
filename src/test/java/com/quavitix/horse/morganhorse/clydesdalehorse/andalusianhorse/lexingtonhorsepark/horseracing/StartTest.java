/*
 * Starts the app the way the launcher would and prints what the first screen shows. It checks that
 * the application class has already set up OneSignal and builds Dashboard_000 from the package's
 * launch intent. After idling the looper so the cards lay out, it asserts one card per
 * activity_000_titles entry, in order, printing the activity title and each card title.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does: the package's launch intent, the application class, the launcher
 * activity set up. Prints the titles of the first screen (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsOneCardPerSection() {
        AndromoApplication app = (AndromoApplication) RuntimeEnvironment.getApplication();
        assertTrue(OneSignal.builder != null);
        // The launch intent comes from the manifest's launcher entry and is passed only as the
        // start intent of Dashboard_000.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dashboard_000 dashboard = (Dashboard_000) Robolectric.buildActivity(Dashboard_000.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = dashboard.findViewById(R.id.list);
        String[] titles = app.getResources().getStringArray(R.array.activity_000_titles);
        assertEquals(titles.length, list.getChildCount());
        System.out.println(dashboard.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
            assertEquals(titles[i], title);
            System.out.println("  " + title);
        }
    }
}
