/*
 * Tests LocationSearchFragment: name searches answered by a stub server, the GPS button, and how
 * the location tracker follows the activity's lifecycle. FixedGeocoder shadows every Geocoder so
 * that a test sets the reverse-geocoded addresses in one static list; openSearch and search are
 * also used by LocationEditTest. A simulated network fix must be reverse-geocoded into a name, its
 * coordinates sent to the stub server and its altitude set; the GPS button then searches for that
 * name. Without a fix the button shows its off icon, and with both providers off a tap brings up
 * an alert.
 */
package com.zenrirex.siddurlib;

import static com.zenrirex.siddurlib.LocationsScreenTest.idle;
import static com.lorlazo.app.AppTestSupport.startApp;
import static com.lorlazo.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlazo.app.MainActivity;
import com.lorlazo.app688.R;
import com.zenrirex.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationSearchTest.FixedGeocoder.class)
public class LocationSearchTest {

	/** Every Geocoder answers the addresses a test puts here (Robolectric's own keeps them per instance). */
	@Implements(Geocoder.class)
	public static class FixedGeocoder {
		/**
		 * Static, so every Geocoder instance sees it; it keeps its contents between tests unless a
		 * test clears it.
		 */
		static List<Address> addresses = new ArrayList<>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Returns a copy of the list and ignores the coordinates and the result limit.
			return new ArrayList<>(addresses);
		}
	}

	static LocationSearchFragment openSearch(MainActivity activity) throws Exception {
		// Shows the locations list first; clickMenuItem must return true, which shows the add item
		// was handled there.
		activity.replaceFragment(R.id.container_center, LocationsFragment.class, null);
		idle();
		assertTrue(shadowOf(activity).clickMenuItem(IdResources.menu_add));
		idle();
		return (LocationSearchFragment) activity.getCurrentFragment();
	}

	static void search(LocationSearchFragment fragment, String text) throws Exception {
		fragment.locationEdit.setText(text);
		// Sends the search action as the keyboard would; the search counts as finished once the
		// progress list is gone.
		fragment.locationEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> fragment.progressList.getVisibility() == View.GONE);
	}

	static int icon(ImageView view) {
		// Identifies a drawable by the resource it was created from, so the GPS icons can be told
		// apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void searchByNameListsMatchesOrNoneAndTapOpensEdit() throws Exception {
		MainActivity activity = startApp().get();
		LocationSearchFragment fragment = openSearch(activity);
		assertEquals(activity.getString(ResourceIds.location_search_instructions), fragment.noResultsView.getText().toString());

		// A name with no matches must swap the search instructions for the no-results text and
		// hide the list.
		search(fragment, "Atlantis");
		assertEquals(View.VISIBLE, fragment.noResultsView.getVisibility());
		assertEquals(activity.getString(ResourceIds.no_results), fragment.noResultsView.getText().toString());
		assertEquals(View.GONE, fragment.resultList.getVisibility());

		// East Jerusalem (PS) is left out of the matches
		search(fragment, "Jerusalem");
		assertEquals(View.VISIBLE, fragment.resultList.getVisibility());
		assertEquals(1, fragment.resultAdapter.getCount());
		// Idling lets the list create its row views before child 0 is read.
		idle();
		TextView row = (TextView) fragment.resultList.getChildAt(0);
		assertEquals("Jerusalem 06 IL", row.getText().toString());

		fragment.resultList.performItemClick(row, 0, 0);
		idle();
		assertTrue(activity.getCurrentFragment() instanceof LocationEditFragment);
		assertEquals("Jerusalem 06 IL", ((TextView) activity.findViewById(R.id.siddurlib_editText_locName)).getText().toString());
		assertEquals("800.0", ((TextView) activity.findViewById(R.id.siddurlib_editText_elevation)).getText().toString());
	}

	@Test
	public void gpsFixIsGeocodedGivenElevationAndSearched() throws Exception {
		Address address = new Address(Locale.US);
		address.setLocality("Brooklyn");
		address.setAdminArea("NY");
		address.setCountryCode("US");
		FixedGeocoder.addresses.clear();
		FixedGeocoder.addresses.add(address);
		ActivityController<MainActivity> controller = startApp();
		MainActivity activity = controller.get();
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager shadowLm = shadowOf(lm);
		// Starting the app must already have registered location listeners.
		assertFalse(shadowLm.getLocationUpdateListeners().isEmpty());

		// the automatic location in use: screens follow the tracker
		activity.getLocationManager().setLocation((LocationInfo) null);
		LocationSearchFragment fragment = openSearch(activity);
		ImageView gps = (ImageView) activity.findViewById(R.id.siddurlib_btn_gps);
		assertEquals(DrawableIds.ic_action_location_off, icon(gps));

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(40.6501);
		fix.setLongitude(-73.9496);
		fix.setTime(System.currentTimeMillis());
		// Hands the fix to the registered listeners; the icon turning to found marks it handled.
		shadowLm.simulateLocation(fix);
		waitFor(() -> icon(gps) == DrawableIds.ic_action_location_found);
		Location last = activity.getLocationManager().locationTracker.getLastLocation();
		// The altitude of 31.2 and the latest stub request's locations value "lat,lng" show that
		// the fix's coordinates were sent and an altitude applied.
		assertEquals(31.2, last.getAltitude(), 0.001);
		Map<String, String> request = StubServers.requests().get(StubServers.requests().size() - 1);
		assertEquals("40.6501,-73.9496", request.get("locations"));
		assertEquals("Brooklyn NY US", activity.getLocationManager().getLocation().name);

		// The GPS button searches for the tracked location's name: the progress list shows at once
		// and hides when the search is done.
		gps.performClick();
		assertEquals(View.VISIBLE, fragment.progressList.getVisibility());
		waitFor(() -> fragment.progressList.getVisibility() == View.GONE);
		assertEquals("Brooklyn NY US", fragment.locationEdit.getText().toString());
		assertEquals("Brooklyn NY US", fragment.resultAdapter.getLocation(0).name);

		// stopped and started with the activity
		controller.pause().stop();
		assertTrue(shadowLm.getLocationUpdateListeners().isEmpty());
		controller.start();
		idle();
		assertFalse(shadowLm.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void gpsWithoutFixShowsOffAndProvidersDialogWhenAllAreOff() throws Exception {
		MainActivity activity = startApp().get();
		openSearch(activity);
		ImageView gps = (ImageView) activity.findViewById(R.id.siddurlib_btn_gps);
		// With the providers on but no fix, a tap leaves the off icon and shows no dialog.
		gps.performClick();
		idle();
		assertEquals(DrawableIds.ic_action_location_off, icon(gps));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ShadowLocationManager shadowLm = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		// With both providers off, the tap must bring up the alert saying all providers are
		// disabled.
		shadowLm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowLm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		gps.performClick();
		idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("All location providers are disabled"));
	}
}
