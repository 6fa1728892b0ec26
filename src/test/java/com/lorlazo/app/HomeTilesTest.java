/*
 * Tests of the home screen's tiles and links. tap clicks a view, runs the main looper and returns
 * the centre fragment. url reads the address argument of a WebPageFragment. back presses Back and
 * asserts that the home screen is shown again. backAndReload also waits until the home screen has
 * replaced appData. addViewer and goOffline are package-visible, so other test classes reuse them
 * to make outside VIEW intents resolve or to cut the network. The tests cover the tile screens,
 * the share chooser and powered-by link, the sponsor line's fallbacks and the offline siddur PDF.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.lorlazo.app688.R;
import com.zenrirex.app.BaseFragment;
import com.zenrirex.siddurlib.ZmanimFragment;
import com.zenrirex.util.IntentHelper;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** The home screen's tiles and links (MainMenuListener), each screen in the centre and Back home again. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {
	private static BaseFragment tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return activity.getCurrentFragment();
	}

	private static String url(BaseFragment fragment) {
		// The cast fails if the fragment is not a WebPageFragment, so callers also check the
		// screen's type.
		return ((WebPageFragment) fragment).getArguments().getString("ARG_KEY_URL");
	}

	private static void back(MainActivity activity) {
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
	}

	/** Back on the home screen, which loads the settings again: waits for them. */
	private static void backAndReload(MainActivity activity) throws Exception {
		// Only the reference is kept: the reload swaps in a new appData object, so the wait below
		// compares identity.
		Object before = activity.appData;
		back(activity);
		// Later edits to appData must come after this wait, or the reload would replace the object
		// that was edited.
		AppTestSupport.waitFor(() -> activity.appData != before);
	}

	/** An outside app that takes VIEW intents for the scheme (or for the MIME type). */
	static void addViewer(Context context, String scheme, String type) throws Exception {
		// The class name joins scheme and type, so each pair gets its own component: "https" with
		// a null type gives "Viewerhttpsnull".
		ComponentName viewer = new ComponentName("com.example.viewer", "Viewer" + scheme + type);
		ShadowPackageManager pm = shadowOf(context.getPackageManager());
		pm.addActivityIfNotPresent(viewer);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		// With no type the filter matches on the scheme alone; with "file" and "application/pdf"
		// the intent must also carry that MIME type.
		if (type != null) {
			filter.addDataType(type);
		}
		pm.addIntentFilterForActivity(viewer, filter);
	}

	static void goOffline(Context context) {
		// A null active network is how the shadow ConnectivityManager reports that there is no
		// connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void tilesOpenTheirScreensInTheCentreAndBackReturns() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		int[] tiles = {R.id.layoutItem1, R.id.layoutItem3, R.id.layoutItem4, R.id.layoutItem5, R.id.layoutItem6};
		String[] urls = {"http://www.congregation.example/cal.php?view=week", "http://www.congregation.example/events",
				"http://www.congregation.example/youth", "http://www.congregation.example/weeklybulletin",
				"http://www.congregation.example/members/my-account.php"};
		// tiles and urls are paired by index, and back runs after each tap so the next tap starts
		// from the home screen.
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(urls[i], url(tap(activity, tiles[i])));
			back(activity);
		}

		BaseFragment zmanim = tap(activity, R.id.layoutItem2);
		assertTrue(zmanim instanceof ZmanimFragment);
		// The default passed is true, so the check passes only if the argument is present and
		// false.
		assertFalse(zmanim.getArguments().getBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION", true));
		back(activity);

		tap(activity, R.id.layoutItem7);
		// The seventh tile opens the drawer; slide finishes its animation before the check.
		NavMenuTest.slide(activity);
		assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
		AppTestSupport.finishTasks();
	}

	@Test
	public void shareOtherAppsAndPoweredBy() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		addViewer(activity, "https", null);

		tap(activity, R.id.tvShareAlt);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Check out Sample Synagogue's mobile app! http://www.congregation.example/getapp",
				share.getStringExtra(Intent.EXTRA_TEXT));
		// from a context that is not an activity the chooser starts in a task of its own
		IntentHelper.share(activity.getApplicationContext(), null, "text");
		// Started from the application context, the chooser is recorded on the application's
		// shadow, not the activity's.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());

		assertEquals("http://www.appmaker.example/android.php#jewish", url(tap(activity, R.id.tvOtherJewishApps)));
		back(activity);

		BaseFragment home = tap(activity, R.id.ivPoweredByLorlaZo);
		// The powered-by tap leaves the home screen in place and starts an outside VIEW intent.
		assertTrue(home instanceof HomeFragment);
		assertEquals(Uri.parse("https://www.platform.example/"), shadowOf(activity).getNextStartedActivity().getData());
		AppTestSupport.finishTasks();
	}

	@Test
	public void sponsorLineOpensSponsorLinkElseAppMessageLinkElseNothing() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		assertEquals("https://www.congregation.example/sponsors", url(tap(activity, R.id.tvSponsor)));
		backAndReload(activity);

		// An empty sponsor link falls back to the app message link.
		activity.appData.site.siteSponsorLink = "";
		assertEquals("https://www.congregation.example/news", url(tap(activity, R.id.tvSponsor)));
		backAndReload(activity);

		activity.appData.site.siteSponsorLink = null;
		activity.appData.site.appMessageLink = "";
		// With no sponsor link and an empty message link, the tap must leave this very fragment in
		// place and start nothing.
		BaseFragment home = activity.getCurrentFragment();
		assertSame(home, tap(activity, R.id.tvSponsor));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void offlineSiddurTileCopiesThePdfAndAsksForAViewer() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		String siddur = "http://www.othershul.example/siddur.html";
		// Index 5 backs the sixth tile, layoutItem6; online it opens this page inside the app.
		activity.drawerItems[5] = new DrawerItem(activity, "Siddur", "", siddur);

		assertEquals(siddur, url(tap(activity, R.id.layoutItem6)));
		back(activity);

		goOffline(activity);
		// Offline, the tile stays on the home screen, copies the Shacharit.pdf asset into the Docs
		// external files directory and shows a toast, because no viewer has been registered yet.
		assertTrue(tap(activity, R.id.layoutItem6) instanceof HomeFragment);
		assertEquals("No applications found to open PDF", ShadowToast.getTextOfLatestToast());
		File copy = new File(activity.getExternalFilesDir("Docs"), "Shacharit.pdf");
		// The copy must match the asset byte for byte.
		try (InputStream asset = activity.getAssets().open("Shacharit.pdf"); InputStream file = new FileInputStream(copy)) {
			assertArrayEquals(IOUtils.toByteArray(asset), IOUtils.toByteArray(file));
		}

		// Once a file viewer for PDFs exists, the same tap starts a VIEW intent for the copied
		// file with the PDF MIME type.
		addViewer(activity, "file", "application/pdf");
		tap(activity, R.id.layoutItem6);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(copy), view.getData());
		AppTestSupport.finishTasks();
	}
}
