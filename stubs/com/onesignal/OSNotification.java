/* Stand-in for the OneSignal SDK 3 type of the same name: a received notification. */
package com.onesignal;

public class OSNotification {
    public boolean isAppInFocus;
    public OSNotificationPayload payload;
}
