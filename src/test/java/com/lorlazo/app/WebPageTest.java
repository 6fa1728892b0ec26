/*
 * Robolectric tests that drive WebPageFragment inside a started MainActivity. The helpers open a
 * page in the center container and replay the WebView client's start and finish callbacks with a
 * history entry. They then drain the main looper so that toolbar and fragment changes take effect.
 * The tests check several behaviours: the first load's URL and app-id header, the loading overlay,
 * the title and share action, and logout on the account page. They also cover Up and Back through
 * WebView history, links handed to other apps, and the dialog shown offline.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorlazo.app688.R;
import com.zenrirex.app.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** WebPageFragment and PageWebViewClient: loading, overlay, title and toolbar, Back and Up, links. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
	/**
	 * Idles the main looper so the fragment transaction commits before the current fragment is
	 * read. The cast throws if the new page did not become current.
	 */
	private static WebPageFragment open(MainActivity activity, String url) {
		activity.replaceFragment(R.id.container_center, WebPageFragment.newInstance(url), null);
		ShadowLooper.idleMainLooper();
		return (WebPageFragment) activity.getCurrentFragment();
	}

	private static WebView webView(MainActivity activity) {
		// The lookup runs on every call, so it returns the WebView of whichever fragment is
		// current at that moment.
		return (WebView) activity.findViewById(R.id.webView);
	}

	/**
	 * What the WebView reports while a page loads, then idle (the toolbar is rebuilt on the looper).
	 * Gives the overlay's visibility right after the page finished.
	 */
	private static int loadPage(MainActivity activity, String url) {
		WebView view = webView(activity);
		// The test calls the client the fragment installed directly, because Robolectric's shadow
		// WebView does not load pages itself.
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingOverlay).getVisibility());
		// The history entry is pushed before onPageFinished. That way the client, and any later
		// Back or Up, see the WebView as having moved to this page.
		shadowOf(view).pushEntryToHistory(url);
		client.onPageFinished(view, url);
		// The overlay is read before idling. It reports the state right after onPageFinished,
		// before any posted work runs.
		int overlay = activity.findViewById(R.id.loadingOverlay).getVisibility();
		ShadowLooper.idleMainLooper();
		return overlay;
	}

	private static void selectItem(MainActivity activity, int id) {
		// The menu click goes through the activity shadow, and idling commits any fragment change
		// the item causes.
		shadowOf(activity).clickMenuItem(id);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pageLoadsWithAppIdShowsOverlayTakesTitleAndShares() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		// Tapping the third home tile opens the events page, so no explicit open call is needed
		// here.
		activity.findViewById(R.id.layoutItem3).performClick();
		ShadowLooper.idleMainLooper();
		String url = "http://www.congregation.example/events";
		ShadowWebView shadow = shadowOf(webView(activity));
		assertEquals(url, shadow.getLastLoadedUrl());
		// The first load must carry the X-SC-APP-ID header and nothing else.
		assertEquals(Collections.singletonMap("X-SC-APP-ID", "YOUR_APP_ID"), shadow.getLastAdditionalHttpHeaders());
		// There is no share action until a page has finished loading.
		assertNull(activity.findViewById(R.id.action_share));

		assertEquals(View.GONE, loadPage(activity, url));
		assertEquals(webView(activity).getTitle(), activity.getSupportActionBar().getTitle());
		assertNotNull(activity.findViewById(R.id.action_share));
		assertNull(activity.findViewById(R.id.action_logout));

		activity.findViewById(R.id.action_share).performClick();
		// Sharing goes through a chooser. The started intent wraps the share intent in
		// EXTRA_INTENT, and its text is the title, a space, then the URL.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(webView(activity).getTitle() + " " + url, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void accountPageHasLogoutOnlyWhileLoggedInAndLogoutClosesIt() throws Exception {
		final MainActivity activity = AppTestSupport.startApp().get();
		String account = "http://www.congregation.example/members/my-account.php";
		open(activity, account);

		// Logged out: the settings are asked again, and neither share nor logout is offered.
		Object before = activity.appData;
		// Here the overlay is still visible after the page finishes. waitFor then polls until
		// appData is a new object and the overlay has gone.
		assertEquals(View.VISIBLE, loadPage(activity, account));
		AppTestSupport.waitFor(() -> activity.appData != before
				&& activity.findViewById(R.id.loadingOverlay).getVisibility() == View.GONE);
		assertNull(activity.findViewById(R.id.action_share));
		assertNull(activity.findViewById(R.id.action_logout));

		// The flag is set on the freshly loaded appData, and the page is reloaded so the toolbar
		// is rebuilt with logout and without share.
		activity.appData.isLoggedIn = true;
		loadPage(activity, account);
		assertNull(activity.findViewById(R.id.action_share));
		activity.findViewById(R.id.action_logout).performClick();
		ShadowWebView shadow = shadowOf(webView(activity));
		assertEquals("http://www.synagogue.example/logout.php", shadow.getLastLoadedUrl());
		assertEquals("YOUR_APP_ID", shadow.getLastAdditionalHttpHeaders().get("X-SC-APP-ID"));
		// Logout shows the overlay at once, before its page finishes.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingOverlay).getVisibility());

		loadPage(activity, "http://www.synagogue.example/logout.php");
		// Finishing the logout page brings back HomeFragment without blocking, so the test polls
		// for it.
		AppTestSupport.waitFor(() -> activity.getCurrentFragment() instanceof HomeFragment);
		AppTestSupport.finishTasks();
	}

	@Test
	public void backStepsThroughHistoryAndUpClosesCalendarLoginAndMemberPages() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		WebPageFragment page = open(activity, "http://www.congregation.example/events");
		loadPage(activity, "http://www.congregation.example/events");
		// Two loads give the WebView two history entries, so the first Up has somewhere to go back
		// to.
		loadPage(activity, "http://www.congregation.example/events/2");

		// Up and Back step back through the pages first, then leave.
		selectItem(activity, android.R.id.home);
		// With history left, Up stays in the same fragment and returns to the first URL.
		assertSame(page, activity.getCurrentFragment());
		assertEquals("http://www.congregation.example/events", webView(activity).getUrl());
		// The history is now at its first entry, so Back closes the page.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

		// For calendar, login and member pages, Up leaves at once even though a second history
		// entry exists.
		for (String url : new String[] {"http://www.congregation.example/cal.php?view=week",
				"http://www.congregation.example/login.php", "http://www.congregation.example/members/directory"}) {
			open(activity, url);
			loadPage(activity, url);
			loadPage(activity, url + "#2");
			selectItem(activity, android.R.id.home);
			assertTrue(url, activity.getCurrentFragment() instanceof HomeFragment);
		}
		AppTestSupport.finishTasks();
	}

	@Test
	public void outsideLinksLeaveTheAppAndPagesStay() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		HomeTilesTest.addViewer(activity, "https", null);
		open(activity, "http://www.congregation.example/events");
		WebView view = webView(activity);
		WebViewClient client = shadowOf(view).getWebViewClient();

		String[] outside = {"https://www.congregation.example/donate/payment.php?amount=18",
				"https://play.google.com/store/apps/details?id=x", "https://www.congregation.example/newsletter.pdf",
				"tel:+12125550142", "mailto:office@congregation.example", "market://details?id=x"};
		String[] actions = {Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_DIAL,
				Intent.ACTION_VIEW, Intent.ACTION_VIEW};
		for (int i = 0; i < outside.length; i++) {
			// Each outside link must be claimed by returning true. It must start exactly one
			// activity, whose action is DIAL for tel: and VIEW otherwise, with the parsed URI as
			// data.
			assertTrue(outside[i], client.shouldOverrideUrlLoading(view, outside[i]));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(outside[i], actions[i], started.getAction());
			assertEquals(Uri.parse(outside[i]), started.getData());
		}
		// Site pages and an OAuth dialog stay in the WebView: the client returns false and no
		// activity is queued.
		for (String page : new String[] {"https://www.congregation.example/about",
				"https://m.facebook.com/dialog/oauth?client_id=0"}) {
			assertFalse(page, client.shouldOverrideUrlLoading(view, page));
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void withoutNetworkTheConnectionDialogShowsInsteadOfThePage() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		BaseFragment home = activity.getCurrentFragment();
		HomeTilesTest.goOffline(activity);

		activity.findViewById(R.id.layoutItem3).performClick();
		ShadowLooper.idleMainLooper();
		// Offline, the tile tap leaves the current fragment in place and only shows the connection
		// dialog.
		assertSame(home, activity.getCurrentFragment());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please check your internet connection and try again.",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}
}
