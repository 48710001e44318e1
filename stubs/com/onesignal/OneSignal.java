/*
 * Stand-in for the OneSignal push SDK 3 (not served by any registry reachable here). It keeps what
 * the app tells it (init options, subscription, sound, vibrate, the opened-notification handler)
 * and, in place of the push service, delivers an opened notification to that handler.
 */
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static final class Builder {
        final Context context;
        NotificationOpenedHandler openedHandler;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean promptLocation;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            promptLocation = enable;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            OneSignal.builder = this;
        }
    }

    /** The builder of the last init(), null before it. */
    public static Builder builder;
    public static boolean subscribed = true;
    public static boolean soundEnabled = true;
    public static boolean vibrateEnabled = true;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static void enableSound(boolean enable) {
        soundEnabled = enable;
    }

    public static void enableVibrate(boolean enable) {
        vibrateEnabled = enable;
    }

    /**
     * Plays the push service's part when the user opens a notification: hands it to the handler
     * that init() registered. Returns false when none is registered.
     */
    public static boolean handleNotificationOpen(String launchURL, boolean isAppInFocus) {
        if (builder == null || builder.openedHandler == null) {
            return false;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.launchURL = launchURL;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.isAppInFocus = isAppInFocus;
        result.notification.payload = payload;
        builder.openedHandler.notificationOpened(result);
        return true;
    }
}
