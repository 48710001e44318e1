/* Stand-in for the OneSignal SDK 3 type of the same name: what a notification carries. */
package com.onesignal;

public class OSNotificationPayload {
    public String launchURL;
}
