/* Stand-in for the OneSignal SDK 3 type of the same name: the notification that was opened. */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
