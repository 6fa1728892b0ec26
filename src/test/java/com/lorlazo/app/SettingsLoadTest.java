/*
 * Tests of the settings load at start: what it stores, what it shows and how it fails. reset runs
 * before and after each test: it clears the backend fault, the CrashlyticsCore state and the
 * static prefs field of Preferences. load fetches the settings with WebService.getAppInfo, edits
 * values of the site object and passes the response to a new SettingsLoadCallback with a
 * SponsorTextUpdater for the home screen, calling onResponse directly. The mapping test calls load
 * many times and reads Preferences and the location row after each call. lastSettingsRequest picks
 * the newest settings request out of the requests that StubServers has recorded.
 */
package com.lorlazo.app;

import static com.lorlazo.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.core.CrashlyticsCore;
import com.lorlazo.app.webservice.ServiceResponse;
import com.lorlazo.app.webservice.WebService;
import com.lorlazo.app688.R;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.Preferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.StubServers;

/** The settings load at the start: what it stores, what it shows, and how it fails. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoadTest {
	@Before
	@After
	public void reset() throws Exception {
		// A null fault lets the backend answer normally; tests set "hold", "html" or "drop".
		StubServers.setBackendFault(null);
		CrashlyticsCore.reset();
		// Preferences keeps the first SharedPreferences it was given; each test has new ones.
		Field prefs = Preferences.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		// The null target is for a static field; without this, a later test would read an earlier
		// test's SharedPreferences.
		prefs.set(null, null);
	}

	@Test
	public void startStoresSiteAsLocationOneWritesPreferencesAndReportsKeys() throws Exception {
		StubServers.setBackendFault("hold");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View overlay = activity.findViewById(R.id.loadingOverlay);
		assertEquals("loading shows while the settings load", View.VISIBLE, overlay.getVisibility());
		assertNull(activity.appData);
		StubServers.setBackendFault(null);
		waitFor(() -> activity.appData != null && overlay.getVisibility() == View.GONE);

		LocationInfo location = activity.getLocationManager().getLocation();
		assertEquals(Integer.valueOf(1), location.rowId);
		// Thirteen location fields are joined with "|" so that one assertEquals compares them all.
		assertEquals("Example Congregation|New York|NY|10001|US|America/New_York|40.7505|-73.9934|12.0|false|18|false|false",
				location.name + "|" + location.city + "|" + location.state + "|" + location.zip + "|" + location.countryCode
						+ "|" + location.timeZone + "|" + location.latitude + "|" + location.longitude + "|" + location.elevation
						+ "|" + location.inIsrael + "|" + location.candleLightingOffset + "|" + location.canEdit + "|" + location.isAuto);

		// is_ashkenazis Y, getTzais72, getAlos72, tallis 115, havdalah 50
		assertTrue(Preferences.isPronunciationDefault(activity));
		// Per the comment above: getTzais72 maps to 8 and getAlos72 to 2, as in the mapping tables
		// further down.
		assertEquals(8, Preferences.getTzaisFormula(activity));
		assertEquals(2, Preferences.getZmanimFormula(activity));
		assertEquals(2, Preferences.getTallisFormula(activity));
		assertEquals(50, Preferences.getHavdalahOffset(activity));

		assertTrue(activity.findFragment(R.id.container_leftDrawer) instanceof NavMenuFragment);
		assertEquals(activity.appData.site.appMessage, text(activity, R.id.tvSponsor));

		Map<String, String> keys = CrashlyticsCore.keys();
		String uuid = PreferenceManager.getDefaultSharedPreferences(activity).getString("PREF_KEY_CRASHLYTICS_HELPER_UUID", null);
		assertEquals(uuid, keys.get("UUID"));
		assertEquals(uuid, CrashlyticsCore.userId());
		// The package, version code and device model keys are compared as one joined string.
		assertEquals("com.lorlazo.app688|15|" + Build.MODEL,
				keys.get("Package") + "|" + keys.get("VersionCode") + "|" + keys.get("Build MODEL"));
		// The stored token is the one sent in the last settings request.
		assertEquals(lastSettingsRequest().get("@token"), activity.appData.token);
		// the settings' token, or the push registration's if it answered later
		assertEquals(WebService.getToken(activity), keys.get("token"));
	}

	@Test
	public void currencySymbolShowsOverTileThreeWithoutIcon() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		assertEquals(View.GONE, activity.findViewById(R.id.tvItem3Overlay).getVisibility());
		// A null icon makes the home screen show the currency symbol; showFragment rebuilds the
		// screen so it shows.
		activity.drawerItems[2].iconResId = null;
		activity.showFragment(R.id.container_center, HomeFragment.class, null);
		waitFor(() -> "$".equals(text(activity, R.id.tvItem3Overlay)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvItem3Overlay).getVisibility());
	}

	@Test
	public void failedLoadShowsFatalErrorWhoseOkFinishes() throws Exception {
		// Each case pairs a backend fault with the dialog message it must produce; c[0] labels a
		// failed check.
		String[][] cases = {{"html", "An unknown error occurred. Please try again."}, {"drop", "Could not connect to server"}};
		AlertDialog previous = null;
		for (String[] c : cases) {
			StubServers.setBackendFault(c[0]);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// The last dialog is kept so the wait can tell when a new one appears; it is null in
			// the first round.
			final AlertDialog before = previous;
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			previous = dialog;
			assertEquals(c[0], c[1], shadowOf(dialog).getMessage().toString());
			assertFalse(shadowOf(dialog).isCancelable());
			assertNull(activity.appData);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingOverlay).getVisibility());
			// The dialog cannot be cancelled, and OK finishes the activity.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void cachedSettingsServeWhenBackendFails() throws Exception {
		MainActivity first = AppTestSupport.startApp().get();
		// Waits for the push registration too, so its request is already counted in sent.
		AppTestSupport.settle(); // the push registration after the start answers too
		String token = first.appData.token;
		int sent = StubServers.requests().size();

		StubServers.setBackendFault("html");
		MainActivity second = AppTestSupport.startApp().get();
		// The second start did reach the backend, yet it shows no error dialog and serves the
		// first start's cached token and site.
		assertTrue(StubServers.requests().size() > sent);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(token, second.appData.token);
		assertEquals("Example Congregation", second.appData.site.name);
		assertEquals(second.appData.site.appMessage, text(second, R.id.tvSponsor));
	}

	/** The site values that SettingsLoadCallback maps to preferences, the row and the sponsor line. */
	@Test
	public void callbackMapsFormulasOffsetsAndSponsor() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		NavMenuFragment menu = (NavMenuFragment) activity.findFragment(R.id.container_leftDrawer);
		// Set to 5 before the loads; the check below shows that later loads leave it at 5.
		activity.getLocationManager().setLocationId(5);

		// Each pair is a site value and the expected preference: an unknown name such as "other"
		// gives 0.
		String[][] tzais = {{"getTzais", "0"}, {"getTzais36", "1"}, {"getTzais42", "2"}, {"getTzais45", "3"},
				{"getTzais50", "4"}, {"getTzais95", "6"}, {"getTzais6", "7"}, {"getTzais72", "8"}, {"other", "0"}};
		for (String[] t : tzais) {
			load(activity, "tzais_formula", t[0]);
			assertEquals(t[0], Integer.parseInt(t[1]), Preferences.getTzaisFormula(activity));
		}
		String[][] alos = {{"getAlosHashachar", "1"}, {"getAlos72", "2"}, {"other", "1"}};
		for (String[] a : alos) {
			load(activity, "alos_formula", a[0]);
			assertEquals(a[0], Integer.parseInt(a[1]), Preferences.getZmanimFormula(activity));
		}
		// The last offset loaded is 90, which gives formula 5 and 90 minutes in getTallisMins.
		String[][] tallis = {{"0", "1"}, {"115", "2"}, {"110", "3"}, {"100", "4"}, {"90", "5"}};
		for (String[] t : tallis) {
			load(activity, "earliest_tallis_offset", t[0]);
			assertEquals(t[0], Integer.parseInt(t[1]), Preferences.getTallisFormula(activity));
		}
		assertEquals(90, Preferences.getTallisMins(activity));
		assertEquals("only the first load chooses row 1", 5,
				PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_LOCID", 0));

		load(activity, "candlelighting_offset", "22", "havdalah_offset", "60");
		assertEquals(22, Preferences.getCandleLightingOffset(activity));
		assertEquals(60, Preferences.getHavdalahOffset(activity));
		load(activity, "candlelighting_offset", "0", "havdalah_offset", "0");
		// An offset of 0, or one removed by a null value, leaves the stored offset as it was.
		assertEquals("0 keeps the offsets", 22, Preferences.getCandleLightingOffset(activity));
		assertEquals(60, Preferences.getHavdalahOffset(activity));
		load(activity, "candlelighting_offset", null);
		assertEquals("no offset keeps it too", 22, Preferences.getCandleLightingOffset(activity));

		load(activity, "is_ashkenazis", "N", "country", "IL");
		assertFalse(Preferences.isPronunciationDefault(activity));
		// Row 1 is selected again so that inIsrael is read after the load.
		activity.getLocationManager().setLocationId(1);
		assertTrue(activity.getLocationManager().getLocation().inIsrael);
		load(activity, "country", "il");
		activity.getLocationManager().setLocationId(1);
		// The country check is case-sensitive: "il" does not count as Israel.
		assertFalse("only IL is Israel", activity.getLocationManager().getLocation().inIsrael);

		// An empty app message falls back to "Sponsored By: " plus the site sponsor; when both are
		// empty the line is empty.
		load(activity, "app_message", "", "site_sponsor", "the Cohen family");
		assertEquals("Sponsored By: the Cohen family", text(activity, R.id.tvSponsor));
		load(activity, "app_message", "", "site_sponsor", "");
		assertEquals("", text(activity, R.id.tvSponsor));

		assertSame("a later load rebuilds the same drawer menu", menu, activity.findFragment(R.id.container_leftDrawer));
	}

	/** Feeds SettingsLoadCallback the stub backend's settings with the site values changed, then
	 *  the home screen's SponsorTextUpdater, as runWhenReady does. */
	private static void load(MainActivity activity, String... siteValues) throws Exception {
		// execute runs the request on the test thread, so the response is ready at once.
		ServiceResponse response = WebService.getAppInfo(activity).execute();
		JSONObject site = response.getJson().getJSONObject("site");
		for (int i = 0; i < siteValues.length; i += 2) {
			// Values come in name-value pairs, so the count must be even; JSONObject.put with a
			// null value removes the key.
			site.put(siteValues[i], siteValues[i + 1]);
		}
		// The cast needs the home screen to be the current fragment.
		new SettingsLoadCallback(activity, new SponsorTextUpdater((HomeFragment) activity.getCurrentFragment()))
				.onResponse(response);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Map<String, String> lastSettingsRequest() throws Exception {
		List<Map<String, String>> requests = StubServers.requests();
		// Searches from the end for the newest request to the settings path with no action, which
		// leaves out actions such as push_read.
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (requests.get(i).get("@path").endsWith("/app.json.php") && requests.get(i).get("action") == null) {
				return requests.get(i);
			}
		}
		return null;
	}
}
