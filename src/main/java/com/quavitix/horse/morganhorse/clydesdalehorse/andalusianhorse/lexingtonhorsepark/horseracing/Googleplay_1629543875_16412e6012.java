/*
 * Opens a store page from a string resource, choosing the store through IntentHelper's checks: an
 * Amazon app id, a market URL for another store, or else a Google Play market URI with a web
 * fallback. Each open that is attempted is logged to Analytics under Market.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1629543875_16412e6012 {
  public void runIntent(Context view) {
    String url = view.getApplicationContext().getResources().getString(R.string.Googleplay_1629543875_16412e6012_sublink);
    if (IntentHelper.isAmazonStore()) {
      String id = IntentHelper.getAmazonId(url);
      // An empty Amazon id shows a short toast and opens nothing.
      if (id.length() > 0) {
        String marketUrl = "amzn://apps/" + id;
        String webUrl = "http://www.amazon.com/gp/mas/dl/" + id;
        IntentHelper.openUrl(view, marketUrl, webUrl);
        Analytics.logEvent("Market", marketUrl, null);
      } else {
        Toast.makeText(view, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
      }
    } else if (IntentHelper.isOtherStore()) {
      String marketUrl = IntentHelper.getMarketId(view, url);
      // A null or empty market URL from another store is skipped with no message.
      if (marketUrl != null && !marketUrl.equals("")) {
        IntentHelper.openUrl(view, marketUrl, marketUrl);
        Analytics.logEvent("Market", marketUrl, null);
      }
    } else {
      String marketUrl = "market://" + url;
      String storeUrl;
      // A sublink starting details? or developer? goes under the apps web path, one starting dev?
      // uses the same path over HTTPS, and anything else goes under the general store path; the
      // market URI is the market scheme with the sublink appended.
      if (url.startsWith("details?") || url.startsWith("developer?")) {
        storeUrl = "http://play.google.com/store/apps/";
      } else if (url.startsWith("dev?")) {
        storeUrl = "https://play.google.com/store/apps/";
      } else {
        storeUrl = "http://play.google.com/store/";
      }
      String webUrl = storeUrl + url;
      IntentHelper.openUrl(view, marketUrl, webUrl);
      Analytics.logEvent("Market", marketUrl, null);
    }
  }
}
