/*
 * Robolectric tests that drive the news WebView activity through its WebViewClient,
 * WebChromeClient, options menu and key handling. Each test calls the client callbacks directly
 * rather than navigating. It then checks the shadow WebView's last loaded URL, the next started
 * intent, the refresh item's action view, the latest dialog or the recorded geolocation answers.
 * Every test gets a freshly built activity, so no state carries between tests.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

    /**
     * An https address that stands in for an ordinary web page, which the client is expected to
     * keep inside the WebView.
     */
    private static final String PAGE = "https://example.com/news";

    private Website_1629543503_0579ddc98a activity;
    private WebView webView;
    private ShadowWebView web;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Website_1629543503_0579ddc98a.class).setup().get();
        // Runs work posted during setup before the view and its clients are read below.
        ShadowLooper.idleMainLooper();
        webView = activity.findViewById(R.id.webView1);
        web = shadowOf(webView);
        // Tests call this client's callbacks by hand, standing in for real page loads and link
        // taps.
        client = web.getWebViewClient();
    }

    @Test
    public void loadsStartUrl() {
        assertEquals(activity.getString(R.string.Website_1629543503_0579ddc98a_webview_content),
                web.getLastLoadedUrl());
    }

    @Test
    public void schemeLinksStartActionIntentsAndWebLinksStayInWebView() {
        // A tel link must map to ACTION_DIAL, while mailto, geo and market links map to
        // ACTION_VIEW, each keeping the original URI as data.
        assertLinkStarts("tel:555-0100", Intent.ACTION_DIAL);
        assertLinkStarts("mailto:news@example.com", Intent.ACTION_VIEW);
        assertLinkStarts("geo:38.04,-84.5?q=track", Intent.ACTION_VIEW);
        assertLinkStarts("market://details?id=com.example", Intent.ACTION_VIEW);
        assertFalse(client.shouldOverrideUrlLoading(webView, PAGE));
        // getNextStartedActivity removes each intent it returns, so null here also shows the four
        // links above started exactly one intent each.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertLinkStarts(String url, String action) {
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        // Taking the intent right after each link ties every check to the link that started it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    @Test
    public void appLinkOpensSection() {
        // An andromo link that names a section must start that section's activity by explicit
        // class name.
        assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Gallery198745"));
        assertEquals(Gallery198745.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshReloadsCurrentPageAndShowsProgressWhileLoading() {
        MenuItem refresh = activity.refreshMenuItem;
        // Starting a load is expected to expand the refresh item's action view as a progress sign,
        // and finishing a load collapses it.
        client.onPageStarted(webView, PAGE, null);
        assertTrue(refresh.isActionViewExpanded());
        assertTrue(activity.onOptionsItemSelected(refresh));
        assertEquals(PAGE, web.getLastLoadedUrl());
        client.onPageFinished(webView, PAGE);
        assertFalse(refresh.isActionViewExpanded());
    }

    @Test
    public void failedPageIsBlankedAndRetryLoadsItAgain() {
        client.onPageStarted(webView, PAGE, null);
        // A host-lookup failure for PAGE should replace the page with about:blank.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGE);
        assertEquals("about:blank", web.getLastLoadedUrl());
        // The blank page's own start and finish are fed in, after which the retry dialog is
        // expected to be showing.
        client.onPageStarted(webView, "about:blank", null);
        client.onPageFinished(webView, "about:blank");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the reload posted by the button click before the URL is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(PAGE, web.getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInPageHistoryInsteadOfFinishing() {
        web.pushEntryToHistory("https://example.com/a");
        web.pushEntryToHistory("https://example.com/b");
        // Both the down and the up event are sent, so handling on either one counts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("https://example.com/a", webView.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void geolocationPromptIsDeniedAtOnceAndAnsweredOnlyOnce() {
        List<String> answers = new ArrayList<>();
        // The callback records origin, allow and retain as one string, so any second answer would
        // show up in the list.
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt(PAGE,
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        // Grants arriving later must not produce another answer or a new permission request; the
        // prompt was already denied, without retaining, at once.
        activity.onRequestPermissionsResult(1,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Collections.singletonList(PAGE + " false false"), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
