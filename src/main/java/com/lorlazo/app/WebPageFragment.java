package com.lorlazo.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenrirex.app.FragmentState;
import com.zenrirex.util.IntentHelper;
import com.lorlazo.app688.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one URL in a WebView; the URL comes from the arguments, so it survives recreation.
 */
public class WebPageFragment extends ActivityFragment {
	private WebView webView;
	String pageTitle;
	private boolean accountPage;
	boolean pendingBack;

	public static WebPageFragment newInstance(String url) {
		WebPageFragment fragment = new WebPageFragment();
		Bundle args = new Bundle();
		args.putString("ARG_KEY_URL", url);
		fragment.setArguments(args);
		return fragment;
	}

	private void findViews() {
		webView = (WebView) findView(R.id.webView);
	}

	@Override
	public String getTitle(Context context) {
		// Falls back to the default title until a page has finished loading.
		return pageTitle == null ? super.getTitle(context) : pageTitle;
	}

	/**
	 * Creates the view to be displayed in the fragment.
	 * 
	 * @param inflater
	 *            Allows for inflating views.
	 * @param container
	 *            The view this fragment is contained within.
	 * @param savedInstanceState
	 *            If returning to a previous state, contains a map of saved
	 *            state.
	 * @return The view to attach to the layout.
	 */
	@Override
	protected View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_webview, container, false);
	}

	/**
	 * The core UI for this Fragment has been attached.
	 * 
	 * @param savedInstanceState
	 *            If returning to a previous state, contains a map of saved
	 *            state.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onActivityReady(Bundle savedInstanceState,
			FragmentState fragmentState) {
		super.onActivityReady(savedInstanceState, fragmentState);
		// Do activity-specific init on core Fragment UI.
		findViews();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageWebViewClient(this));

		loadStartUrl();
	}

	/**
	 * Every load sends the X-SC-APP-ID header. Also called to reload after a Facebook login.
	 */
	final void loadStartUrl() {
		String url = getArguments().getString("ARG_KEY_URL");
		Map<String, String> headers = new HashMap<>();
		headers.put("X-SC-APP-ID", "YOUR_APP_ID");

		// Marks the fragment as the account page, which switches the toolbar to the logout action.
		if (url.contains("my-account.php")) {
			accountPage = true;
		}

		webView.loadUrl(url, headers);
	}

	/**
	 * pendingBack makes onPageFinished close this page once the logout page has loaded.
	 */
	public void logout() {
		mainActivity.showLoading();
		pendingBack = true;
		Map<String, String> headers = new HashMap<>();
		headers.put("X-SC-APP-ID", "YOUR_APP_ID");
		webView.loadUrl("http://www.synagogue.example/logout.php", headers);
	}

	public void sharePage() {
		String title = pageTitle;
		String url = webView.getUrl();
		// Shares the page title and current URL separated by a space.
		IntentHelper.share(mainActivity, null, title + " " + url);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// No menu is added until a page has loaded. The account page gets logout only while logged
		// in and nothing otherwise; other pages get share.
		if (pageTitle != null)
			if (accountPage && mainActivity.isLoggedIn()) {
				inflater.inflate(R.menu.menu_with_logout, menu);
			} else if (!accountPage) {
				inflater.inflate(R.menu.menu_with_share, menu);
			}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// On calendar, login and member pages, Up leaves the fragment directly instead of
			// stepping back through web history.
			String url = getArguments().getString("ARG_KEY_URL");

			if (url.contains("/cal.php") || url.contains("/login.php")
					|| url.contains("/members/")) {
				super.navigateBack();
				return true;
			}
			break;
		case R.id.action_logout:
			logout();
			return true;
		case R.id.action_share:
			sharePage();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void navigateBack() {
		mainActivity.hideLoading();

		// Steps back through web history first and leaves the fragment only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.navigateBack();
		}
	}

	// Leaves the page without stepping back through the web view history.
	void closePage() {
		super.navigateBack();
	}

	@Override
	public boolean isReplaceAllowed() {
		return true;
	}
}
