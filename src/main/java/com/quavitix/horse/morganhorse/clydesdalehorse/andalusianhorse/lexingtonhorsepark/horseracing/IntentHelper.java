package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class IntentHelper {

    private IntentHelper() {
    }

    public static void openInBrowser(Context context, String url) {
        context.startActivity(newViewIntent(context, url));
    }

    /**
     * sms: and smsto: links open a message to the number, any other link is viewed.
     */
    public static Intent createIntent(Uri uri, String scheme) {
        boolean message = "sms".equals(scheme) || "smsto".equals(scheme);
        return new Intent(message ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /**
     * Opens the section that an andromo://Name link names; false when there is none.
     */
    public static boolean openAppLink(Activity activity, Uri uri) {
        String className = NotificationSetup.findActivityClass(activity, uri.getAuthority());
        return !className.isEmpty()
                && ActivityLauncher.launch(activity, className.substring(activity.getPackageName().length() + 1));
    }

    private static String store() {
        return AndromoApplication.getInstance().getString(R.string.app_store);
    }

    public static boolean isAmazonStore() {
        return "amazon".equals(store());
    }

    public static boolean isOtherStore() {
        return !isAmazonStore() && !"google".equals(store());
    }

    /**
     * The Amazon app id of a details?id=... link, "" for any other link.
     */
    public static String getAmazonId(String url) {
        String id = detailsId(url);
        return id.isEmpty() ? "" : "android?p=" + id;
    }

    /**
     * The market link for another store: the app of a details?id=... link, else this app.
     */
    public static String getMarketId(Context context, String url) {
        String id = detailsId(url);
        return "market://details?id=" + (id.isEmpty() ? context.getPackageName() : id);
    }

    /**
     * The app id of a details?id=... link, "" for any other link.
     */
    private static String detailsId(String url) {
        String id = url.startsWith("details?") ? Uri.parse("market://" + url).getQueryParameter("id") : null;
        return id == null ? "" : id;
    }

    /**
     * Opens the store app's link, or the web link when no app takes it.
     */
    public static void openUrl(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(newViewIntent(context, marketUrl));
        } catch (ActivityNotFoundException e) {
            try {
                openInBrowser(context, webUrl);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static Intent newViewIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
