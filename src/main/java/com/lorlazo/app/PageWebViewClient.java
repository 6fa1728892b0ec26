/*
 * Steers the page fragment's web view. Payment, store, PDF and non-web URLs go to other apps, and
 * other http or https links load in place. Page start shows the loading indicator. Page finish
 * hides it, records the title, closes the page if a back was pending, and on the account page
 * while logged out queues a history clear.
 */
package com.lorlazo.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrirex.util.IntentHelper;

class PageWebViewClient extends WebViewClient {
	final WebPageFragment fragment;

	PageWebViewClient(WebPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String fbAppId = "0";

		// These are substring checks, so payment.php or play.google anywhere in a URL, even in its
		// query, sends it out of the app.
		if (url.contains("payment.php") || url.contains("play.google")
				|| url.endsWith(".pdf")) {
			IntentHelper.openUrl(fragment.mainActivity, url);
			return true;
		} else if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			fragment.startActivity(intent);
		} else if (url.startsWith("mailto:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(intent);
		} else if (fbAppId != null && !fbAppId.equals("0")
				&& url.contains("https://m.facebook.com/dialog/oauth")) {
			fragment.mainActivity.getApp().facebook.login(true, false, false, true,
					new LoginCallback(this));
		} else if (!url.startsWith("http")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			fragment.startActivity(intent);
		} else {
			// Returning false lets the web view load the http or https link itself.
			return false;
		}

		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.mainActivity.showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		fragment.mainActivity.hideLoading();
		fragment.pageTitle = view.getTitle();

		if (fragment.pendingBack) {
			// Cleared before posting so that a later page finish does not close the page a second
			// time.
			fragment.pendingBack = false;
			fragment.mainActivity.runWhenReady(new BackRunnable(this));
		}

		if (url.contains("my-account.php")
				&& !fragment.mainActivity.isLoggedIn()) {
			// The loading indicator stays visible until ClearHistoryRunnable hides it once the
			// activity is ready.
			fragment.mainActivity.showLoading();
			fragment.mainActivity.runWhenReady(new ClearHistoryRunnable(this, view));
		}

		// Recreate toolbar.
		fragment.mainActivity.supportInvalidateOptionsMenu();
	}
}
