package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public final class NotificationSetup {

    // SharedPreferences listener held here to prevent it from being garbage collected
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    // Easier access to global Context
    private static Context appContext;

    public static void init(Context context) {
        // OneSignal
        appContext = context;
        OneSignal.Builder builder = OneSignal.startInit(context);
        builder.setNotificationOpenedHandler(notificationHandler);
        OneSignal.OSInFocusDisplayOption displayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.autoPromptLocation(false);
        builder.inFocusDisplaying(displayOption);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

        // Check preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Applied once now, so stored settings take effect without waiting for a change.
        applyPreferences(preferences);
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // The changed key is ignored; all three settings are re-read on any preference
                // change, even for unrelated keys.
                applyPreferences(sharedPreferences);
            }
        };
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    private static void applyPreferences(SharedPreferences sharedPreferences) {
        // Settings: Notifications
        boolean isNotificationEnabled = sharedPreferences.getBoolean("notification_enabled", true);
        boolean isNotificationSoundEnabled = sharedPreferences.getBoolean("notification_sound", true);
        boolean isNotificationVibrateEnabled = sharedPreferences.getBoolean("notification_vibrate", true);
        OneSignal.setSubscription(isNotificationEnabled);

        OneSignal.enableSound(isNotificationSoundEnabled);
        OneSignal.enableVibrate(isNotificationVibrateEnabled);
    }

    /**
     * Case-insensitive match of name against the activity_000_classes array; a hit returns the
     * package name, a dot and the stored entry, e.g. "news" matching "News" gives the package plus
     * ".News", and no hit returns an empty string.
     */
    static String findActivityClass(Context context, String name) {
        for (int arrayResId : new int[]{R.array.activity_000_classes}) {
            for(String className : context.getResources().getStringArray(arrayResId)) {
                if (className.equalsIgnoreCase(name)) {
                    return context.getPackageName() + "." + className;
                }
            }
        }
        return "";
    }

    private static final OneSignal.NotificationOpenedHandler notificationHandler = new OneSignal.NotificationOpenedHandler() {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            if (result.notification != null && result.notification.payload != null) {
                String url = result.notification.payload.launchURL;
                if (url != null && !url.isEmpty()) {
                    if (url.startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK is required because appContext is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        appContext.startActivity(intent);
                        return;
                    } else
                    if (url.startsWith("andromo://")) {
                        String target = url.split("://", -1)[1];
                        String className = findActivityClass(appContext, target);
                        // An empty or unknown class name makes loadClass throw, which is caught
                        // below.
                        try {
                            Class<?> activityClass = appContext.getClassLoader().loadClass(className);
                            // Only Activity subclasses are started; any other class falls through
                            // to the launch path.
                            if (Activity.class.isAssignableFrom(activityClass)) {
                                Intent intent = new Intent(appContext, activityClass);
                                // REORDER_TO_FRONT brings an existing instance of the activity
                                // forward instead of stacking a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                appContext.startActivity(intent);
                                return;
                            }
                        } catch (Throwable ex) {
                            // Unknown target: fall through to the launch intent below
                        }
                    }
                }
            }
            // Reached for empty, non-http, unmatched or failed links; when the app is already in
            // focus nothing further happens.
            if (!result.notification.isAppInFocus) {
                // Open main activity
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // so nothing is started then.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    appContext.startActivity(intent);
                }
            }
        }
    };
}
