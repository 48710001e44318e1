package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notifications: set up at start, settings follow the preferences, opened ones navigate. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the open starts no activity.
     */
    private Intent open(String url, boolean inFocus) {
        OneSignal.handleNotificationOpen(url, inFocus);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void setUpAtStartAndFollowsThePreferences() {
        OneSignal.Builder builder = OneSignal.builder;
        assertNotNull(builder);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notification_sound", false).commit();
        assertFalse(OneSignal.soundEnabled);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notification_enabled", false)
                .putBoolean("notification_vibrate", false).commit();
        assertFalse(OneSignal.subscribed);
        assertFalse(OneSignal.vibrateEnabled);
        assertSame(builder, OneSignal.builder);
    }

    @Test
    public void openedNotificationOpensItsTarget() {
        Intent web = open("http://example.com/race", true);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://example.com/race", web.getDataString());
        assertEquals(Gallery198745.class.getName(),
                open("andromo://gallery198745", true).getComponent().getClassName());
        assertEquals(Dashboard_000.class.getName(),
                open("andromo://nowhere", false).getComponent().getClassName());
        assertEquals(Dashboard_000.class.getName(),
                open("andromo://", false).getComponent().getClassName());
        assertNull(open("andromo://nowhere", true));
    }
}
