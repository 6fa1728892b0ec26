/*
 * Drives ContactFragment inside a started MainActivity. The first test checks the shown texts, the
 * map camera and marker, the intent each tap starts, and the calls made on the map view over its
 * life. The other two edit the loaded SiteInfo before opening the screen, then check which address
 * lines and fields are shown. Edits must come before openContact, since each call builds the
 * screen again from appData.site.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.lorlazo.app.settings.SiteInfo;
import com.lorlazo.app688.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The Contact screen, opened as the home tile does, with the settings from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	/** Shows the Contact screen as the home tile does and gives its view. */
	private static View openContact(MainActivity activity) {
		// Idling the main looper lets the fragment transaction commit and the view be created
		// before the current fragment is read.
		activity.replaceFragment(R.id.container_center, ContactFragment.class, null);
		ShadowLooper.idleMainLooper();
		return activity.getCurrentFragment().getView();
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Intent tap(MainActivity activity, View screen, int id) {
		screen.findViewById(id).performClick();
		// Returns the next intent started since the last read, or null if none, so each tap is
		// checked right after it.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void siteShownOnMapAndTapsDialMailBrowseAndDirect() throws Exception {
		ActivityController<MainActivity> controller = AppTestSupport.startApp();
		MainActivity activity = controller.get();
		// A stand-alone handler activity with filters for view, dial and send, so each of these
		// intents has an activity to resolve to.
		ComponentName handler = new ComponentName("org.example.apps", "org.example.apps.Handle");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
		// One filter covers view and dial for the https, tel and geo schemes; send needs its own
		// filter with the text/plain type.
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		view.addAction(Intent.ACTION_DIAL);
		view.addCategory(Intent.CATEGORY_DEFAULT);
		view.addDataScheme("https");
		view.addDataScheme("tel");
		view.addDataScheme("geo");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, view);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
		send.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, send);

		View screen = openContact(activity);
		assertTrue(activity.getCurrentFragment() instanceof ContactFragment);
		// Every expected text comes from the stub backend's settings; the address is split into
		// lines by newlines.
		assertEquals("Example Congregation", text(screen, R.id.tvName));
		assertEquals("120 West 34th Street\nSecond Floor\nNew York, NY 10001 US", text(screen, R.id.tvAddress));
		assertEquals("+1 212 555 0142", text(screen, R.id.tvPhone));
		assertEquals("office@congregation.example", text(screen, R.id.tvEmail));
		assertEquals("https://www.congregation.example/", text(screen, R.id.tvWebSite));

		MapView mapView = (MapView) screen.findViewById(R.id.mapView);
		GoogleMap map = mapView.getMap();
		// The camera is centred on the site's coordinates at zoom 12, with exactly one marker
		// titled with the site name.
		assertEquals(40.7505, map.getCameraTarget().latitude, 1e-9);
		assertEquals(-73.9934, map.getCameraTarget().longitude, 1e-9);
		assertEquals(12f, map.getZoom(), 0f);
		assertEquals(1, map.getMarkers().size());
		assertEquals("Example Congregation", map.getMarkers().get(0).getTitle());
		assertEquals(40.7505, map.getMarkers().get(0).getPosition().latitude, 1e-9);

		Intent dial = tap(activity, screen, R.id.tvPhone);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The tel URI keeps the spaces of the shown number.
		assertEquals("tel:+1 212 555 0142", dial.getDataString());
		Intent mail = tap(activity, screen, R.id.tvEmail);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// EXTRA_EMAIL holds an array of recipients; the subject is the site name.
		assertArrayEquals(new String[]{"office@congregation.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Example Congregation", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://www.congregation.example/", tap(activity, screen, R.id.tvWebSite).getDataString());
		// Only the prefix is checked: the coordinates, then the site name in parentheses; the
		// query after q= is not compared.
		assertTrue(tap(activity, screen, R.id.tvDirections).getDataString()
				.startsWith("geo:40.7505,-73.9934(Example Congregation)?q="));

		// Low memory goes to the map view; the expected list has no pause or stop, so only create,
		// resume, low memory and destroy reach it, in that order.
		activity.onLowMemory();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onCreate", "onResume", "onLowMemory", "onDestroy"), mapView.getLifecycleCalls());
	}

	@Test
	public void addressShowsOnlyThePartsTheSiteHas() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		SiteInfo site = activity.appData.site;
		// A country code of GBR is shown as UK, and a null second line drops that line.
		site.country = "GBR";
		site.address2 = null;
		assertEquals("120 West 34th Street\nNew York, NY 10001 UK", text(openContact(activity), R.id.tvAddress));
		// A null country drops the trailing country from the city line.
		site.country = null;
		site.address2 = "Second Floor";
		assertEquals("120 West 34th Street\nSecond Floor\nNew York, NY 10001", text(openContact(activity), R.id.tvAddress));
		// With zip null, the whole city, state and zip line is left out, not only the zip.
		site.zip = null;
		assertEquals("120 West 34th Street\nSecond Floor", text(openContact(activity), R.id.tvAddress));
	}

	@Test
	public void emptyFieldsAreHidden() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		SiteInfo site = activity.appData.site;
		// Empty strings and nulls both count as missing: each listed field is hidden.
		site.name = "";
		site.phone = "";
		site.email = null;
		site.url = "";
		site.address1 = null;
		site.address2 = "";
		site.city = null;
		View screen = openContact(activity);
		for (int id : new int[]{R.id.tvName, R.id.tvAddress, R.id.tvPhone, R.id.tvEmail, R.id.tvWebSite}) {
			assertEquals(View.GONE, screen.findViewById(id).getVisibility());
		}
		// The directions button and the map stay, because the coordinates were not cleared.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvDirections).getVisibility());
		assertEquals(40.7505, ((MapView) screen.findViewById(R.id.mapView)).getMap().getCameraTarget().latitude, 1e-9);
	}
}
