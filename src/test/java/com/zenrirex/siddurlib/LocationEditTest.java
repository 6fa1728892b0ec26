/*
 * Checks LocationEditFragment from a search result through Done, using the helpers of
 * LocationsScreenTest and LocationSearchTest to start the app, save, search and idle. A shadow
 * ContentResolver runs each queried cursor before returning it. The first test reads every field a
 * Brooklyn result fills in, then enters blank or unparsable numbers and checks that they save as
 * 0. It also checks that the new place becomes current with the next sort order and is listed
 * last. The second test opens and saves a result that has no country code.
 */
package com.zenrirex.siddurlib;

import static com.zenrirex.siddurlib.LocationsScreenTest.idle;
import static com.zenrirex.siddurlib.LocationsScreenTest.rows;
import static com.zenrirex.siddurlib.LocationsScreenTest.save;
import static com.zenrirex.siddurlib.LocationsScreenTest.startApp;
import static com.lorlazo.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlazo.app.MainActivity;
import com.lorlazo.app688.R;
import com.zenrirex.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationEditTest.ExecutingContentResolver.class)
public class LocationEditTest {

	/**
	 * The platform's ContentResolver.query runs the query (getCount) before handing the cursor
	 * back, which Done's UPDATE through the raw-query URI relies on; Robolectric's does not.
	 */
	@Implements(ContentResolver.class)
	public static class ExecutingContentResolver extends ShadowContentResolver {
		@Implementation
		@Override
		protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Calling getCount executes the cursor's query, so a statement sent through the
			// raw-query URI takes effect even when the caller never reads the cursor.
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			if (cursor != null) {
				cursor.getCount();
			}
			return cursor;
		}
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void fieldsShowResultAndDoneSavesNewLocationLastAndCurrent() throws Exception {
		MainActivity activity = startApp();
		// Tel Aviv is saved with sort order 5, so the new location is expected to get 6.
		save(activity, "Tel Aviv", 5, false);
		LocationSearchFragment search = LocationSearchTest.openSearch(activity);
		LocationSearchTest.search(search, "Brooklyn");
		idle();
		// Tapping the first result must replace the search screen with the edit screen.
		search.resultList.performItemClick(search.resultList.getChildAt(0), 0, 0);
		idle();
		assertTrue(activity.getCurrentFragment() instanceof LocationEditFragment);

		assertEquals("Brooklyn NY US", text(activity, R.id.siddurlib_editText_locName));
		assertEquals("40.6501", text(activity, R.id.siddurlib_editText_latitude));
		assertEquals("-73.94958", text(activity, R.id.siddurlib_editText_longitude));
		assertEquals("30.0", text(activity, R.id.siddurlib_editText_elevation));
		assertEquals("18", text(activity, R.id.siddurlib_editText_candleOffset));
		CheckBox inIsrael = (CheckBox) activity.findViewById(R.id.siddurlib_switch_inIsrael);
		assertFalse(inIsrael.isChecked());
		Spinner zones = (Spinner) activity.findViewById(R.id.siddurlib_spinner_timeZone);
		TimeZoneAdapter adapter = (TimeZoneAdapter) zones.getAdapter();
		assertEquals("America/New_York", adapter.getTimeZoneId(zones.getSelectedItemPosition()));
		// The spinner shows display names, so the zone id comes from the adapter and the label is
		// checked only for its Eastern prefix.
		assertTrue(((String) zones.getSelectedItem()).startsWith("Eastern"));

		((TextView) activity.findViewById(R.id.siddurlib_editText_locName)).setText("Home");
		((TextView) activity.findViewById(R.id.siddurlib_editText_latitude)).setText("");
		((TextView) activity.findViewById(R.id.siddurlib_editText_elevation)).setText("abc");
		((TextView) activity.findViewById(R.id.siddurlib_editText_candleOffset)).setText("x");
		// Latitude cleared, elevation and offset unparsable: all three must save as 0, while the
		// untouched longitude keeps its value.
		inIsrael.setChecked(true);
		zones.setSelection(adapter.getPosition("Europe/London"));
		shadowOf(activity).clickMenuItem(IdResources.menu_done);
		idle();

		LocationInfo saved = activity.getLocationManager().getLocation();
		assertEquals("Home", saved.name);
		assertEquals(0.0, saved.latitude, 0);
		assertEquals(-73.94958, saved.longitude, 1e-9);
		assertEquals(0.0, saved.elevation, 0);
		assertEquals(0, (int) saved.candleLightingOffset);
		assertTrue(saved.inIsrael);
		assertEquals("Europe/London", saved.timeZone);
		assertEquals("one Done saves once: one sort order bump", 6, (int) saved.sortOrder);
		assertFalse(activity.getLocationManager().isLocationStale());

		final LocationsFragment locations = (LocationsFragment) activity.getCurrentFragment();
		// The list reloads in the background; rows joins the names in list order, with the
		// automatic row and the existing congregation first.
		waitFor(() -> "Automatic,Example Congregation,Tel Aviv,Home".equals(rows(locations.listView)));
	}

	@Test
	public void resultWithoutCountryCodeOpensAndSaves() throws Exception {
		MainActivity activity = startApp();
		LocationSearchFragment search = LocationSearchTest.openSearch(activity);
		LocationSearchTest.search(search, "Nemo");
		idle();
		search.resultList.performItemClick(search.resultList.getChildAt(0), 0, 0);
		idle();
		// Without a country code the offset field starts empty; Done must still save the place,
		// with inIsrael false.
		assertEquals("", text(activity, R.id.siddurlib_editText_candleOffset));
		shadowOf(activity).clickMenuItem(IdResources.menu_done);
		idle();
		LocationInfo saved = activity.getLocationManager().getLocation();
		assertEquals("Point Nemo", saved.name);
		assertFalse(saved.inIsrael);
	}
}
