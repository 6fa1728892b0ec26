/*
 * Exercises LocationInfo under Robolectric. It reads a location from a cursor row, a JSON record
 * and a Geonames record, and writes it back as ContentValues. It saves locations through the
 * content provider, by row id or by a chosen column, and uses the provider's raw SQL and raw query
 * URIs. It checks how LocationDataManager chooses between a saved row, the automatic location and
 * its searching, no-fix and current-location placeholders, and ends with
 * LocationTracker.formatAddress. The provider tests share the rb_location table, which already
 * holds an automatic row with id 0, so row counts include it.
 */
package com.zenrirex.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lorlazo.app.MainActivity;
import com.zenrirex.siddurlib.LocationDataManager;
import com.zenrirex.siddurlib.db.DBProvider_SiddurLib;
import com.zenrirex.siddurlib.db.SiddurTable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocationInfoTest {
	/**
	 * The rb_location table's content URI, shared by every save, query and delete in this class.
	 */
	static final Uri LOCATIONS = SiddurTable.rb_location.getUri();

	/**
	 * Builds an unsaved, editable, undeleted location near Jerusalem, in Israel; auto decides
	 * whether it is marked as an automatic location, which the data-manager test uses to tell a
	 * stale choice from a saved one.
	 */
	static LocationInfo place(String name, boolean auto) {
		LocationInfo loc = new LocationInfo();
		loc.name = name;
		loc.latitude = 31.77;
		loc.longitude = 35.22;
		loc.inIsrael = true;
		loc.isAuto = auto;
		loc.canEdit = true;
		loc.isDeleted = false;
		return loc;
	}

	@Test
	public void readFromCursorJsonAndGeonamesAndWrittenBack() throws Exception {
		// The row has only some columns, so canEdit and isDeleted must come out at their defaults,
		// true and false; inIsrael 1 and isAuto 0 become true and false, and sort_order 3 is kept
		// for the write-back check below.
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name", "country", "elevation", "timeZone", "inIsrael", "isAuto", "sort_order"});
		cursor.addRow(new Object[] {7, "Haifa", "IL", 250.5, "Asia/Jerusalem", 1, 0, 3});
		cursor.moveToFirst();
		LocationInfo fromRow = LocationInfo.fromCursor(LocationInfo.class, cursor);
		assertEquals(7, (int) fromRow.rowId);
		assertEquals("IL", fromRow.countryCode);
		assertEquals(250.5, fromRow.elevation, 0);
		assertTrue(fromRow.inIsrael && !fromRow.isAuto && fromRow.canEdit && !fromRow.isDeleted);

		// JSON uses its own keys: id becomes guid and altitude becomes elevation. in_israel and
		// is_deleted are Y/N strings, and the candle offset arrives as the string "30" but must
		// read back as the integer 30.
		JSONObject json = new JSONObject("{\"id\":\"g-1\",\"name\":\"Safed\",\"altitude\":900,\"time_zone\":\"Asia/Jerusalem\","
				+ "\"latitude\":32.96,\"longitude\":35.5,\"in_israel\":\"Y\",\"candle_lighting_offset\":\"30\",\"is_deleted\":\"N\"}");
		LocationInfo fromJson = LocationInfo.fromJson(LocationInfo.class, json);
		assertEquals("g-1", fromJson.guid);
		assertEquals(900.0, fromJson.elevation, 0);
		assertEquals(30, (int) fromJson.candleLightingOffset);
		assertTrue(fromJson.inIsrael && fromJson.canEdit && !fromJson.isAuto && !fromJson.isDeleted);

		// West Jerusalem is Jerusalem: 40 minutes, 800 m; elsewhere 18 minutes; parts joined by spaces
		LocationInfo jerusalem = new LocationInfo();
		jerusalem.fillFromGeonames(new JSONObject("{\"name\":\"West Jerusalem\",\"countryCode\":\"IL\",\"lat\":31.78,\"lng\":35.2,"
				+ "\"elevation\":754,\"timezone\":{\"timeZoneId\":\"Asia/Jerusalem\"}}"));
		assertEquals("Jerusalem IL", jerusalem.name);
		assertEquals(40, (int) jerusalem.candleLightingOffset);
		assertEquals(800.0, jerusalem.elevation, 0);
		LocationInfo brooklyn = new LocationInfo();
		// Brooklyn has no elevation. Its name joins name, adminCode1, zip and countryCode in that
		// order, and the US country code leaves inIsrael false.
		brooklyn.fillFromGeonames(new JSONObject("{\"name\":\"Brooklyn\",\"adminCode1\":\"NY\",\"zip\":\"11201\",\"countryCode\":\"US\","
				+ "\"lat\":40.65,\"lng\":-73.95,\"timezone\":{\"timeZoneId\":\"America/New_York\"}}"));
		assertEquals("Brooklyn NY 11201 US", brooklyn.name);
		assertEquals(18, (int) brooklyn.candleLightingOffset);
		assertFalse(brooklyn.inIsrael);

		// A never-saved location carries neither _id nor sort_order, so the provider assigns both;
		// the boolean inIsrael is written as 1 or 0.
		ContentValues values = jerusalem.toContentValues();
		assertEquals(1, (int) values.getAsInteger("inIsrael"));
		assertFalse(values.containsKey("sort_order") || values.containsKey("_id"));
		// Changing the field after reading shows that toContentValues uses the current value (0
		// here), while the sort order 3 read from the row is written back.
		fromRow.inIsrael = false;
		assertEquals(3, (int) fromRow.toContentValues().getAsInteger("sort_order"));
		assertEquals(0, (int) fromRow.toContentValues().getAsInteger("inIsrael"));
		// a place without a country code has no inIsrael yet: written as 0
		LocationInfo nowhere = new LocationInfo();
		nowhere.fillFromGeonames(new JSONObject("{\"name\":\"Point Nemo\",\"timezone\":{\"timeZoneId\":\"Etc/GMT+9\"}}"));
		assertEquals(0, (int) nowhere.toContentValues().getAsInteger("inIsrael"));
	}

	@Test
	public void upsertAndProviderUrisAndRawSql() throws Exception {
		// The activity is built but not created, so it serves only as a Context for the content
		// resolver.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		LocationInfo loc = place("Hebron Road", false);
		// The first save inserts and records the new row id; the second, with rowId set, must
		// update that same row rather than add one.
		loc.saveTo(activity, LOCATIONS);
		int id = loc.rowId;
		loc.name = "Hebron Road 2";
		loc.saveTo(activity, LOCATIONS);
		assertEquals(id, (int) loc.rowId);
		LocationInfo byGuid = place("Guid place", false);
		byGuid.guid = "g-9";
		// Matches on the GUID column instead of the row id, so the second call with guid g-9 must
		// rewrite the first row.
		byGuid.upsertByColumn(activity, LOCATIONS, "GUID");
		LocationInfo again = place("Guid place renamed", false);
		again.guid = "g-9";
		again.upsertByColumn(activity, LOCATIONS, "GUID");
		// After an upsert by column the object's rowId stays null, unlike after saveTo. The count
		// of 3 below (automatic row, Hebron Road 2, one guid row) shows that the second upsert did
		// not insert.
		assertNull(again.rowId);
		Cursor c = activity.getContentResolver().query(LOCATIONS, null, null, null, "_id");
		assertEquals(3, c.getCount());
		// the database's own automatic row comes first
		c.moveToFirst();
		LocationInfo read = LocationInfo.fromCursor(LocationInfo.class, c);
		assertTrue(read.rowId == 0 && read.isAuto && !read.canEdit && read.sortOrder == 0 && !read.isDeleted);
		c.moveToNext();
		read = LocationInfo.fromCursor(LocationInfo.class, c);
		assertEquals("Hebron Road 2", read.name);
		assertTrue(read.inIsrael && read.canEdit && !read.isAuto);
		c.moveToNext();
		assertEquals("Guid place renamed", c.getString(c.getColumnIndex("name")));
		c.close();

		// The raw SQL URI runs the selection text as a statement. The raw query URI runs a SELECT
		// with bound arguments, so all 3 rows, the automatic one included, must now count.
		activity.getContentResolver().query(DBProvider_SiddurLib.getRawSqlUri(), null, "UPDATE rb_location SET sort_order = 4", null, null);
		c = activity.getContentResolver().query(DBProvider_SiddurLib.getRawQueryUri(), null, "SELECT count(*) FROM rb_location WHERE sort_order = ?", new String[] {"4"}, null);
		c.moveToFirst();
		assertEquals(3, c.getInt(0));
		c.close();
		// A projection on the raw SQL URI must be refused with IllegalArgumentException; reaching
		// the assert fails the test.
		try {
			activity.getContentResolver().query(DBProvider_SiddurLib.getRawSqlUri(), new String[] {"name"}, "DELETE FROM rb_location", null, null);
			assertTrue("raw SQL takes no projection", false);
		} catch (IllegalArgumentException expected) {
		}
		// Deleting by id through the table URI removes exactly one row, which shows that the
		// refused DELETE left the table intact.
		assertEquals(1, activity.getContentResolver().delete(LOCATIONS, "_id = ?", new String[] {Integer.toString(id)}));
	}

	@Test
	public void dataManagerStaleAndCurrentLocation() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		LocationInfo saved = place("Saved", false);
		saved.saveTo(activity, LOCATIONS);
		LocationInfo auto = place("Auto", true);
		auto.saveTo(activity, LOCATIONS);
		// With no location id chosen yet, the manager is stale and its location carries the
		// searching placeholder as its name.
		LocationDataManager manager = new LocationDataManager(activity, null, null, true, false, true, null, null);
		assertTrue(manager.isLocationStale());
		assertEquals(activity.getString(com.zenrirex.siddurlib.ResourceIds.searching_for_location), manager.getLocation().name);

		// A saved, non-automatic row makes the location current; a row marked isAuto counts as
		// stale.
		manager.setLocationId(saved.rowId);
		assertFalse(manager.isLocationStale());
		assertEquals("Saved", manager.getLocation().name);
		manager.setLocationId(auto.rowId);
		assertTrue(manager.isLocationStale());
		// setLocation stores the row id under PREF_KEY_LOCID in the default preferences; a null
		// location makes the manager stale again.
		manager.setLocation(saved);
		assertEquals(saved.rowId.intValue(), PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_LOCID", 0));
		manager.setLocation((LocationInfo) null);
		assertTrue(manager.isLocationStale());

		// providers all off: no fix found; a fix without addresses is the current location
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		// With location turned off, tracking must settle on the no-location-found placeholder once
		// the main looper has run the tracker's posted work.
		manager.locationTracker.startTracking();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manager.locationTracker.isUnavailable());
		assertEquals(activity.getString(com.zenrirex.siddurlib.ResourceIds.no_location_found), manager.getLocation().name);
		// turned back on: searching again
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
		// Stopping before starting again makes the tracker pick up the re-enabled setting, and the
		// name returns to the searching placeholder.
		manager.locationTracker.stopTracking();
		manager.locationTracker.startTracking();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(manager.locationTracker.isUnavailable());
		assertEquals(activity.getString(com.zenrirex.siddurlib.ResourceIds.searching_for_location), manager.getLocation().name);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(32.08);
		fix.setLongitude(34.78);
		// A fix with null addresses must yield the current-location placeholder at the fix's
		// coordinates, marked automatic and not editable.
		manager.onLocationResult(fix, null, false);
		LocationInfo current = manager.getLocation();
		assertEquals(activity.getString(com.zenrirex.siddurlib.ResourceIds.current_location), current.name);
		assertEquals(32.08, current.latitude, 0);
		assertTrue(current.isAuto && !current.canEdit);
	}

	@Test
	public void formatAddressJoinsPartsAndFallsBackToLocaleCountry() {
		// Parts are joined with spaces in the order locality, sub-locality, admin area, country
		// code.
		Address address = new Address(Locale.US);
		address.setLocality("Brooklyn");
		address.setSubLocality("Midwood");
		address.setAdminArea("NY");
		address.setCountryCode("US");
		assertEquals("Brooklyn Midwood NY US", LocationTracker.formatAddress(address));
		// Locale.setDefault changes the whole JVM, so the old default is restored in finally for
		// the tests that follow.
		Locale before = Locale.getDefault();
		try {
			// Without a country code on the address, the default locale's country fills in: UK
			// gives GB. A language-only locale has no country, so an address with no parts at all
			// formats to null.
			Locale.setDefault(Locale.UK);
			Address bare = new Address(Locale.UK);
			bare.setLocality("Leeds");
			assertEquals("Leeds GB", LocationTracker.formatAddress(bare));
			Locale.setDefault(new Locale("en"));
			assertNull(LocationTracker.formatAddress(new Address(Locale.UK)));
		} finally {
			Locale.setDefault(before);
		}
	}
}
