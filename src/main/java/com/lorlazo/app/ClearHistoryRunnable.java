/*
 * Hides the loading indicator once the activity is ready. If the user is logged in by then, it
 * drops the web view's back history so Back cannot return to earlier pages, then rebuilds the
 * toolbar menu.
 */
package com.lorlazo.app;

import android.webkit.WebView;

class ClearHistoryRunnable implements Runnable {
	final PageWebViewClient client;
	final WebView webView;

	ClearHistoryRunnable(PageWebViewClient client, WebView webView) {
		this.client = client;
		this.webView = webView;
	}

	@Override
	public void run() {
		client.fragment.mainActivity.hideLoading();

		if (client.fragment.mainActivity.isLoggedIn()) {
			webView.clearHistory();
			// Recreate toolbar.
			client.fragment.mainActivity.supportInvalidateOptionsMenu();
		}
	}
}
