/*
 * Hosts a single WebView that shows a web page inside the activity and keeps its navigation,
 * cookies, refresh indicator and location prompts working together. onCreate configures the view
 * and chooses the start page from an intent extra, then saved state, then a string resource.
 * PageWebViewClient sends every navigation through handleUrlOverride, which hands special schemes
 * to other apps and tracks currentUrl and lastUrl so that error recovery and about:blank redirects
 * can return to a real page. PermissionChromeClient parks a pending geolocation callback in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers it for request code 1. The
 * lifecycle methods pause and resume the view and the cookie sync, and the resumed flag decides
 * whether an error dialog may be shown.
 */
package com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1629543503_0579ddc98a extends AndromoActivity {

	/**
	 * Both location permissions are requested together under request code 1, and the request
	 * counts as granted only if every entry comes back granted.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
	};
	private static AndromoActivity.ThemeHelper themeChecker = new AndromoActivity.ThemeHelper();

	WebView webView;
	/**
	 * The value -1 means no id has been assigned yet; onCreate fills it in from ActivityIdProvider
	 * only in that case.
	 */
	int activityId = -1;
	private int lastRequestCode = -1;

	MenuItem refreshMenuItem;
	/**
	 * Holds the last URL whose load started, excluding about:blank. Refresh reloads it, and
	 * handleErrorPage compares failures against it.
	 */
	private String currentUrl;
	/**
	 * When true, handleUrlOverride opens non-internal links in a browser instead of the view, and
	 * sms links fall through to that branch.
	 */
	private boolean openLinksExternally = false;

	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built in the middle of a load
	 * can still start the refresh animation.
	 */
	private boolean pageLoading = false;

	/**
	 * True only between onResume and onPause; the connection error dialog is shown only while it
	 * is true.
	 */
	private boolean resumed;

	/**
	 * While false, every page request for location is denied at once and the setting in onCreate
	 * is left off.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * A geolocation request waiting for the runtime permission result. It is set together with
	 * geoOrigin and cleared after it is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * Uses reflection to call a no-argument method of the <code>WebView</code>
	 * if it exists, ignoring any failure.
	 *
	 * @param method The name of the method to call
	 */
	private void invokeWebViewMethod(String method) {
		if (null != webView) {
			try {
				// getMethod finds only public methods, inherited ones included. A name this
				// platform's WebView lacks throws NoSuchMethodException, which is swallowed, so
				// the call is simply skipped.
				Method m = WebView.class.getMethod(method);
				m.invoke(webView);
			} catch (NoSuchMethodException exc) {
			} catch (IllegalAccessException exc) {
			} catch (InvocationTargetException exc) {
			}
		}
	}

	protected final void startRefreshAnimation() {
		// Does nothing until onCreateOptionsMenu has stored the item, which is why that method
		// checks pageLoading again.
		if (refreshMenuItem != null)
			MenuItemCompat.expandActionView(refreshMenuItem);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1629543503_0579ddc98a_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// The parent screen is reachable only when the current theme style is "material".
		return themeChecker.isThemeStyle(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (activityId == -1)
			activityId = ActivityIdProvider.getActivityId(this);

		setToolbarTitle(R.string.Website_1629543503_0579ddc98a_activity_title);

		// The CookieSyncManager instance must exist before getInstance is called in onPause,
		// onResume and onPageFinished.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new PermissionChromeClient());

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases go in the app's own data directory, under its package name.
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie acceptance exist only from API 21, so older
		// devices skip both.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance()
					.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Turn zooming controls on or off.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener()
		{

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength)
			{
				// Hands the download to any app that can view this MIME type. If no app can, the
				// URL is opened in a browser instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					IntentHelper.openInBrowser(webView.getContext(), url);
				}
			}
		});

		String page = "";
		Intent intent = getIntent();
		if (intent != null)
			page = intent.getStringExtra("com.quavitix.horse.morganhorse.clydesdalehorse.andalusianhorse.lexingtonhorsepark.horseracing.NAVIGATION_PAGE");
		if (page != null && !page.equals("")) {
			String url = "file:///android_asset/Website_1629543503_0579ddc98a".concat(page);
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1629543503_0579ddc98a_webview_content));
		}

		AdLoader.loadAd(
				this,
				(LinearLayout) findViewById(R.id.contentAdLayout),
				AdConfig.DEFAULT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Stored so page callbacks can expand and collapse the refresh item. The check below
		// covers a load that began before the menu existed.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if (pageLoading)
			startRefreshAnimation();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();

		// Loads an ad again into the same container that onCreate used.
		AdLoader.loadAd(
				this,
				(LinearLayout) findViewById(R.id.contentAdLayout),
				AdConfig.DEFAULT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView can already be null here if onRenderProcessGone destroyed it.
		if (webView != null)
			webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first; only when there is no history left does
		// the activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// After an error the view shows about:blank. Loading currentUrl retries the
					// real page, whereas reload() would only reload the blank page.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the view's background work through reflection and stops cookie syncing. resumed
		// is cleared so no error dialog appears while the activity is in the background.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		boolean permissionsGranted = false;
		// Only code 1 with a pending callback is handled here. An empty grantResults, as from an
		// interrupted request, counts as a denial. The callback is answered without retaining the
		// decision and then cleared, so later results go to super.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			if (grantResults.length > 0) {
				permissionsGranted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						permissionsGranted = false;
						break;
					}
				}
			}

			geoCallback.invoke(geoOrigin, permissionsGranted, false);
			geoCallback = null;
			geoOrigin = null;
		}
		else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Allow the webview to perform background work (JS, etc.) again.
		invokeWebViewMethod("onResume");

		// Restarts the cookie syncing that onPause stopped.
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the view's history so onCreate can restore it when no page extra is given.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * lastUrl records the last URL that was handled or launched. It is used to recover when
	 * navigation lands on about:blank.
	 */
	final class PageWebViewClient extends WebViewClient {
		String lastUrl = "";

		/**
		 * Ignores failures whose URL is not currentUrl, such as subresource or older page errors.
		 * It then blanks the view; because onPageStarted does not record about:blank, Retry
		 * reloads the page that failed. The dialog is skipped when the activity is paused or
		 * finishing.
		 */
		private void handleErrorPage(final WebView view, String failingUrl) {
			// Make sure we are dealing with the same page that failed.
			if (currentUrl == null || (!currentUrl.equals(failingUrl)))
				return;

			// Blank the page and show an alert dialog if possible.
			view.loadUrl("about:blank");
			if (resumed && !isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Website_1629543503_0579ddc98a.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if (currentUrl != null)
							view.loadUrl(currentUrl);
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		/**
		 * Records the URI in lastUrl before trying. Any exception from building or starting the
		 * intent shows a toast and returns false.
		 */
		private boolean launchUriIntent(Uri uri, String uriScheme) {
			lastUrl = uri.toString();

			try {
				Intent intent = IntentHelper.createIntent(uri, uriScheme);
				startActivity(intent);
				return true;
			} catch (Exception exc) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		private boolean handleUrlOverride(WebView view, Uri uri) {
			boolean hasScheme = false;
			String scheme = uri.getScheme();
			String urlStr = uri.toString();

			if (UriHelper.isAppLink(uri)) {
				if (!IntentHelper.openAppLink(Website_1629543503_0579ddc98a.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
							UriHelper.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				Uri secureUri = IntentFactory.buildUri(UriHelper.toDialUri(uri), 5432);
				launchActionIntent(Intent.ACTION_DIAL, secureUri, R.string.dialer_not_available);
				return true;
			} else if (!openLinksExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchUriIntent(IntentFactory.buildUri(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri secureUri = IntentFactory.buildUri(uri, 5418);
				launchActionIntent(Intent.ACTION_VIEW, secureUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri secureUri = IntentFactory.buildUri(uri, 5418);
				launchActionIntent(Intent.ACTION_VIEW, secureUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri secureUri = IntentFactory.buildUri(uri, 5432);
				launchActionIntent(Intent.ACTION_VIEW, secureUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri secureUri = IntentFactory.buildUri(uri, 5383);
				launchActionIntent(Intent.ACTION_VIEW, secureUri, R.string.no_app_found_to_open_url);
				return true;
			} else if (openLinksExternally) {
				Uri newUri = null;
				try {
					if (UriHelper.isInternalUrl(uri)) {
						lastUrl = urlStr;
						return false;
					}
					newUri = IntentFactory.buildExternalUri(uri);
					urlStr = newUri.toString();
					try {
						IntentHelper.openInBrowser(view.getContext(), urlStr);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlStr;
				} catch (Exception exc) {
					if (UriHelper.isInternalUrl(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
								UriHelper.formatDisplayString(UriHelper.toDisplayString(uri))),
								Toast.LENGTH_SHORT).show();
					} else if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
								UriHelper.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
								UriHelper.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = urlStr;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(urlStr)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlStr)) {
				uri = Uri.parse(lastUrl);
				if (uri != null) {
					scheme = uri.getScheme();
					if ("andromo".equals(scheme) || "tel".equals(scheme) ||
							"mailto".equals(scheme) || "geo".equals(scheme) ||
							"market".equals(scheme) || "vnd.youtube".equals(scheme) ||
							"sms".equals(scheme) || "smsto".equals(scheme))
						hasScheme = true;
				}

				// Prevent redirect to about:blank when we are already on something real.
				// Only prevent it, though, if we have a valid scheme.
				if (hasScheme)
					handleUrlOverride(view, uri);
				else
					view.loadUrl(lastUrl);
				return true;
			}

			// Any other URL is recorded and loaded by the view itself.
			lastUrl = urlStr;
			return false;
		}

		/**
		 * Passing 0 for noAppMessage suppresses the toast. lastUrl is set before the attempt, so
		 * it is recorded even when no app is found.
		 */
		private boolean launchActionIntent(String action, Uri uri, int noAppMessage) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				Website_1629543503_0579ddc98a.this.startActivity(intent);
				return true;
			} catch (Exception exc) {
				if (noAppMessage != 0)
					Toast.makeText(getApplicationContext(), noAppMessage, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Stops the refresh animation and flushes cookies. History is cleared on about:blank
			// so that Back cannot return to the blank error page.
			pageLoading = false;
			if (refreshMenuItem != null)
				MenuItemCompat.collapseActionView(refreshMenuItem);

			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is excluded so that currentUrl keeps pointing at the real page for Retry
			// and Refresh.
			if (!url.equals("about:blank"))
				currentUrl = url;
			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// Both error callbacks lead to handleErrorPage; its URL check filters out the
			// subresource failures that the newer callback also reports.
			handleErrorPage(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			handleErrorPage(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Drop the WebView whose render process is gone.
			if (webView != null) {
				// The view is destroyed and nulled so that later lifecycle calls skip it.
				// Returning true tells the WebView the app handled the loss, so the app process is
				// not killed.
				webView.destroy();
				webView = null;
			}

			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed and never loaded, though it is still stored in
			// lastUrl.
			if (url != null && (!url.equals("")))
				return handleUrlOverride(view, Uri.parse(url));
			else {
				lastUrl = url;
				return true;
			}
		}
	}

	final class PermissionChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size each time a database exceeds its quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// If both permissions are already held, location is granted at once and nothing is
			// stored.
			if (ContextCompat.checkSelfPermission(Website_1629543503_0579ddc98a.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Website_1629543503_0579ddc98a.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

				callback.invoke(origin, true, false);
				return;
			}

			// The callback is stored before prompting so the dialog listeners and
			// onRequestPermissionsResult can answer it.
			geoCallback = callback;
			geoOrigin = origin;

			// When a rationale is due, a dialog explains the request first. OK asks for the
			// permissions with code 1, while Cancel, Back or tapping outside denies right away.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1629543503_0579ddc98a.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(Website_1629543503_0579ddc98a.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

				String message = getString(R.string.location_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Website_1629543503_0579ddc98a.this, locationPermissions, 1);
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};

				// Called if the user cancels by pressing back or tapping outside the alert window.
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						geoCallback.invoke(geoOrigin, false, false);
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(Website_1629543503_0579ddc98a.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener);

				builder.setOnCancelListener(cancelListener);
				builder.create().show();
			} else {
				// No rationale is needed, so the system permission dialog is shown directly with
				// the same request code.
				ActivityCompat.requestPermissions(Website_1629543503_0579ddc98a.this, locationPermissions, 1);
			}
		}
	}
}
