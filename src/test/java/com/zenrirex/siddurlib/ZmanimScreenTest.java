/*
 * Robolectric tests of the zmanim screen: opening it from the home tile and the drawer, the day
 * pager and its titles, and the rows buildZmanim returns under each formula preference. They also
 * check the location's own day when the phone's zone differs, and the header's states while the
 * automatic location is tracked. Expected times come from KosherJava's ComplexZmanimCalendar,
 * built mostly by site for the site's coordinates, so the screen is checked against the library
 * rather than fixed strings. set rewrites the default SharedPreferences before each buildZmanim
 * call, and the @Before step drops Preferences' cached copy so each test reads its own.
 */
package com.zenrirex.siddurlib;

import static com.lorlazo.app.AppTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;
import com.lorlazo.app.AppTestSupport;
import com.lorlazo.app.MainActivity;
import com.lorlazo.app688.R;
import com.viewpagerindicator.TitlePageIndicator;
import com.zenrirex.jewishutil.CalendarUtils;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.SiddurTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/** The zmanim screen as the app opens it, for the site's location from the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ZmanimScreenTest {
	/**
	 * The site's zone; the expected calendars and the test's Friday are built in it.
	 */
	static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

	@Before
	public void forgetCachedPreferences() {
		// Preferences keeps the first SharedPreferences it was given; each test has new ones.
		ReflectionHelpers.setStaticField(Preferences.class, "prefs", null);
	}


	/** MainActivity started, with the settings from the stub backend loaded (location row 1 is the site). */
	static MainActivity startApp() throws Exception {
		return AppTestSupport.startApp().get();
	}

	/** Taps the home screen's Zmanim tile. */
	static ZmanimFragment openZmanim(MainActivity activity) {
		activity.findViewById(R.id.layoutItem2).performClick();
		// The fragment switch is posted, so the looper runs it before the current fragment is
		// read.
		ShadowLooper.idleMainLooper();
		return (ZmanimFragment) activity.getCurrentFragment();
	}

	static Date shownDate(ZmanimFragment fragment) {
		// The date of the pager's current page, asked from the adapter by position.
		return fragment.adapter.getDate(fragment.pager.getCurrentItem());
	}

	static String day(Date date) {
		// Uses the same format as the page titles, so a date can be compared with getPageTitle.
		return DateFormats.longDateFormat.format(date);
	}

	/** The list of the page in view. */
	static ListView shownPage(ZmanimFragment fragment) {
		// The pager holds several pages, the one in view and its neighbours. ViewPager's private
		// infoForChild gives each child's page position, which is matched against the current
		// item; no match fails the test.
		for (int i = 0; i < fragment.pager.getChildCount(); i++) {
			View page = fragment.pager.getChildAt(i);
			Object item = ReflectionHelpers.callInstanceMethod(fragment.pager, "infoForChild", ClassParameter.from(View.class, page));
			if ((Integer) ReflectionHelpers.getField(item, "position") == fragment.pager.getCurrentItem()) {
				return (ListView) page;
			}
		}
		throw new AssertionError("no page in view");
	}

	/** Each row as shown: "title|time". */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Each row is built by the adapter with no view to reuse, so rows off screen are included.
		// The last row, About These Times, has an empty time.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.siddurlib_text1)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.siddurlib_text2)).getText());
		}
		return rows;
	}

	static String time(Date date) {
		// Uses the same time format as the rows, so an expected Date becomes the exact string a
		// row shows.
		return DateFormats.timeFormat.format(date);
	}

	static int icon(TextView header) {
		// Robolectric records which drawable resource made the header's left icon, which tells the
		// place, location-off, searching and found states apart.
		return shadowOf(header.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/**
	 * The site's calendar (40.7505, -73.9934, New York), with or without its 12 m elevation, for the
	 * day that day falls on in the phone's zone.
	 */
	static ComplexZmanimCalendar site(Date day, boolean elevation) {
		// Without setElevation the location is at sea level, which the tests use for every time
		// but sunrise and sunset.
		GeoLocation location = new GeoLocation("site", 40.7505, -73.9934, NEW_YORK);
		if (elevation) {
			location.setElevation(12);
		}
		ComplexZmanimCalendar calendar = new ComplexZmanimCalendar(location);
		// Only year, month and day carry over from the phone's calendar; the New York calendar
		// keeps the current time of day.
		Calendar phone = CalendarUtils.getCalendar();
		phone.setTime(day);
		Calendar date = Calendar.getInstance(NEW_YORK);
		date.set(phone.get(Calendar.YEAR), phone.get(Calendar.MONTH), phone.get(Calendar.DATE));
		calendar.setCalendar(date);
		return calendar;
	}

	@Test
	public void tileOpensTodayForTheSiteWithItsZmanimAndDayTitles() throws Exception {
		MainActivity activity = startApp();
		ZmanimFragment fragment = openZmanim(activity);

		TextView header = (TextView) activity.findViewById(R.id.siddurlib_tv_location);
		assertEquals("Example Congregation", header.getText().toString());
		assertEquals(DrawableIds.ic_action_place, icon(header));

		// The day pager starts today; its neighbours are the days before and after, titled by date.
		TitlePageIndicator titles = (TitlePageIndicator) activity.findViewById(R.id.siddurlib_titles);
		assertEquals(View.VISIBLE, titles.getVisibility());
		// Today is the current item, and the titles around it step one day at a time.
		int today = fragment.pager.getCurrentItem();
		Calendar day = CalendarUtils.getCalendar();
		assertEquals(day(day.getTime()), fragment.adapter.getPageTitle(today));
		day.add(Calendar.DATE, 1);
		assertEquals(day(day.getTime()), fragment.adapter.getPageTitle(today + 1));
		day.add(Calendar.DATE, -2);
		assertEquals(day(day.getTime()), fragment.adapter.getPageTitle(today - 1));
		// After +1 and -2 the calendar is at yesterday; 364 more days back gives today minus 365.
		// That is the title of page 0, so today's page has index 365.
		day.add(Calendar.DATE, -364);
		assertEquals(day(day.getTime()), fragment.adapter.getPageTitle(0));

		// Today's rows, for the site's coordinates and elevation, with the backend's formulas
		// (alos 72 minutes, tallis 11.5 degrees, tzais 72 minutes).
		List<String> rows = rows(shownPage(fragment));
		// Sunrise and sunset use the 12 m elevation; the other times use sea level.
		ComplexZmanimCalendar high = site(shownDate(fragment), true);
		ComplexZmanimCalendar sea = site(shownDate(fragment), false);
		assertEquals("Alos Hashachar|" + time(sea.getAlos72()), rows.get(0));
		assertEquals("Earliest Tallis/Tefillin|" + time(sea.getMisheyakir11Point5Degrees()), rows.get(1));
		assertEquals("Sunrise|" + time(high.getSunrise()), rows.get(2));
		assertTrue(rows.contains("Chatzos|" + time(sea.getChatzos())));
		assertTrue(rows.contains("Sunset (sea-level)|" + time(sea.getSeaLevelSunset())));
		assertTrue(rows.contains("Sunset|" + time(high.getSunset())));
		// Tzais is checked as 72 minutes after sea-level sunset, computed here rather than by a
		// library call.
		assertTrue(rows.contains("Tzais|" + time(new Date(sea.getSunset().getTime() + 72 * 60000L))));
		assertEquals("About These Times|", rows.get(rows.size() - 1));
	}

	@Test
	public void buildZmanimFollowsTheFormulaPreferencesInTheOrderOfTheDay() throws Exception {
		MainActivity activity = startApp();
		ZmanimFragment fragment = openZmanim(activity);
		// A Friday at noon in New York, so the day has candle lighting.
		Calendar friday = new GregorianCalendar(NEW_YORK);
		friday.set(2024, Calendar.APRIL, 19, 12, 0, 0);
		Date day = friday.getTime();
		ComplexZmanimCalendar sea = site(day, false);
		ComplexZmanimCalendar high = site(day, true);
		Date sunset = sea.getSunset();

		// Defaults: both poskim, alos and MGA by 16.1 degrees, tallis 9.5 degrees, tzais 8.5
		// degrees, Rabbeinu Tam 72 minutes; candle lighting the site's 18 minutes before sunset.
		String all = "[Alos Hashachar, Earliest Tallis/Tefillin, Sunrise, Latest Shema MGA, Latest Tefilla MGA, "
				+ "Latest Shema GRA, Latest Tefilla GRA, Chatzos, Earliest Mincha, Mincha Ketana, Plag HaMincha, "
				+ "Candle Lighting, Sunset (sea-level), Sunset, Tzais, Tzais R' Tam 72, About These Times]";
		set(activity);
		// set with no pairs clears every preference, so the titles are the default list.
		assertEquals(all, titles(fragment, day));
		List<ZmanimEntry> entries = fragment.buildZmanim(day);
		// Expected times follow the order of all. Candle lighting is 18 minutes before sea-level
		// sunset, and the last row has no time.
		Date[] times = {sea.getAlosHashachar(), sea.getMisheyakir9Point5Degrees(), high.getSunrise(),
				sea.getSofZmanShmaMGA16Point1Degrees(), sea.getSofZmanTfilaMGA16Point1Degrees(), sea.getSofZmanShmaGRA(),
				sea.getSofZmanTfilaGRA(), sea.getChatzos(), sea.getMinchaGedola(), sea.getMinchaKetana(),
				sea.getPlagHamincha(), offset(sea.getSeaLevelSunset(), -18), sea.getSeaLevelSunset(),
				high.getSunset(), sea.getTzais(), sea.getTzais72(), null};
		// Index 0 has no earlier row, 5 is the Shema GRA exception and 16 has a null time, so
		// those skip the order check. !before lets equal neighbours pass.
		for (int i = 0; i < times.length; i++) {
			assertEquals(entries.get(i).title, times[i], entries.get(i).time);
			// Through the day each row is later than the last, but Tefilla MGA comes before Shema GRA.
			assertTrue(i == 0 || i == 5 || i == 16 || !times[i].before(times[i - 1]));
		}
		// The last entry's message names the location, the day with its zone abbreviation, the
		// coordinates and the elevation.
		assertTrue(entries.get(16).message.startsWith("Zmanim are for: Example Congregation Fri, Apr 19, 2024 EDT.\n"
				+ "40.7505° N, 73.9934° W\nElevation: 12.00 meters"));

		// One posek only; alos and MGA by 72 minutes; Rabbeinu Tam by 16.1 degrees or not shown.
		set(activity, "pref_posek", "1", "pref_zmanim_formula", "2", "pref_rTamFormula", "2");
		// Posek 1 drops the two GRA rows, and Rabbeinu Tam formula 2 renames its row from 72 to
		// 16.1, the only "72," in the list. With the GRA rows gone, that row moves from index 15
		// to 13.
		assertEquals(all.replace("Latest Shema GRA, Latest Tefilla GRA, ", "").replace("72,", "16.1,"), titles(fragment, day));
		entries = fragment.buildZmanim(day);
		assertEquals(sea.getAlos72(), entries.get(0).time);
		assertEquals(sea.getSofZmanShmaMGA72Minutes(), entries.get(3).time);
		assertEquals(sea.getSofZmanTfilaMGA72Minutes(), entries.get(4).time);
		assertEquals(sea.getTzais16Point1Degrees(), entries.get(13).time);
		set(activity, "pref_posek", "2", "pref_rTamFormula", "3");
		// Each set call clears the earlier keys. Posek 2 drops the MGA rows instead, and Rabbeinu
		// Tam formula 3 leaves its row out.
		assertEquals(all.replace("Latest Shema MGA, Latest Tefilla MGA, ", "").replace("Tzais R' Tam 72, ", ""), titles(fragment, day));

		// Each tallis formula (5: the set minutes before sunrise), and each tzais formula.
		Date[] tallis = {sea.getMisheyakir9Point5Degrees(), sea.getMisheyakir9Point5Degrees(), sea.getMisheyakir11Point5Degrees(),
				sea.getMisheyakir11Degrees(), sea.getMisheyakir10Point2Degrees(), offset(sea.getSunrise(), -50)};
		// Formulas 0 and 1 both give 9.5 degrees, and formula 5 is tallis_mins (here 50) before
		// sea-level sunrise. The tallis row is index 1.
		for (int formula = 0; formula < tallis.length; formula++) {
			set(activity, "tallis_formula", "" + formula, "tallis_mins", "50");
			assertEquals("tallis " + formula, tallis[formula], fragment.buildZmanim(day).get(1).time);
		}
		Date[] tzais = {sea.getTzais(), offset(sunset, 36), offset(sunset, 42), offset(sunset, 45), offset(sunset, 50),
				sea.getTzaisGeonim7Point083Degrees(), sea.getTzaisGeonim5Point95Degrees(), sea.getTzaisGeonim6Point45Degrees(),
				offset(sunset, 72)};
		// With the default rows the tzais row is index 14. Formulas 1 to 4 are fixed minutes after
		// sea-level sunset, and formula 8 is 72 minutes.
		for (int formula = 0; formula < tzais.length; formula++) {
			set(activity, "pref_tzaisFormula", "" + formula);
			assertEquals("tzais " + formula, tzais[formula], fragment.buildZmanim(day).get(14).time);
		}

		// Shabbos: no candle lighting; havdalah the set minutes after sunset.
		friday.add(Calendar.DATE, 1);
		set(activity, "pref_havdalahOffset", "50");
		// On Saturday the candle row goes and Havdalah follows Sunset. That puts Havdalah at index
		// 13, 50 minutes after that Saturday's sea-level sunset.
		assertEquals(all.replace("Candle Lighting, ", "").replace("Sunset, Tzais", "Sunset, Havdalah, Tzais"),
				titles(fragment, friday.getTime()));
		assertEquals(offset(site(friday.getTime(), false).getSunset(), 50), fragment.buildZmanim(friday.getTime()).get(13).time);
	}

	private static Date offset(Date date, int minutes) {
		// minutes is widened to long by 60000L before multiplying; -18 gives -1,080,000 ms.
		return new Date(date.getTime() + minutes * 60000L);
	}

	/** Leaves only the given preferences set. */
	private static void set(Context context, String... keysAndValues) {
		// clear() drops every key first, so each call starts from the defaults. Keys and values
		// come in pairs and are stored as strings, and commit writes them before returning so the
		// next buildZmanim reads them.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
	}

	private static String titles(ZmanimFragment fragment, Date day) {
		List<String> titles = new ArrayList<String>();
		// List.toString gives the "[a, b]" form that the expected strings use.
		for (ZmanimEntry entry : fragment.buildZmanim(day)) {
			titles.add(entry.title);
		}
		return titles.toString();
	}

	@Test
	public void pageShowsTheLocationsTimesForTheDayOfItsTitleWhateverThePhonesZone() throws Exception {
		// Kiritimati (UTC+14) seen from a phone in Pago Pago (UTC-11): their days always differ.
		TimeZone phone = TimeZone.getDefault();
		// The phone's zone and the title format's zone are kept so finally can restore both, since
		// every later test shares them.
		TimeZone titles = DateFormats.longDateFormat.getTimeZone();
		TimeZone kiritimati = TimeZone.getTimeZone("Pacific/Kiritimati");
		TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Pago_Pago"));
		// The title format holds its own zone, so it is moved along with the default.
		DateFormats.longDateFormat.setTimeZone(TimeZone.getDefault());
		try {
			MainActivity activity = startApp();
			LocationInfo place = new LocationInfo();
			place.name = "Kiritimati";
			place.latitude = 1.8721;
			place.longitude = -157.4278;
			place.elevation = 0.0;
			place.timeZone = kiritimati.getID();
			place.candleLightingOffset = 18;
			place.isAuto = false;
			place.saveTo(activity, SiddurTable.rb_location.getUri());
			activity.getLocationManager().setLocation(place);
			ZmanimFragment fragment = openZmanim(activity);

			// Friday 18 December 2026 in the phone's zone, at this hour.
			Calendar friday = CalendarUtils.getCalendar();
			friday.set(2026, Calendar.DECEMBER, 18);
			fragment.adapter.setDate(friday.getTime(), false, false);
			ShadowLooper.idleMainLooper();
			assertEquals("Fri, Dec 18, 2026", fragment.adapter.getPageTitle(fragment.pager.getCurrentItem()));
			// At UTC+14 the phone's 18 December instant is already a later date in Kiritimati. The
			// rows must still be for the 18th, the day of the title, so the expected calendar is
			// noon on the 18th in Kiritimati's zone.
			Calendar day = new GregorianCalendar(kiritimati);
			day.set(2026, Calendar.DECEMBER, 18, 12, 0, 0);
			ComplexZmanimCalendar expected = new ComplexZmanimCalendar(new GeoLocation("Kiritimati", 1.8721, -157.4278, kiritimati));
			expected.setCalendar(day);
			List<String> rows = rows(shownPage(fragment));
			assertEquals("Sunrise|" + time(expected.getSunrise()), rows.get(2));
			// Candle lighting shows because the 18th is a Friday at the location; it falls 18
			// minutes before sea-level sunset.
			assertTrue(rows.contains("Candle Lighting|" + time(offset(expected.getSeaLevelSunset(), -18))));
			ZmanimAdapter adapter = (ZmanimAdapter) shownPage(fragment).getAdapter();
			assertTrue(adapter.getEntry(adapter.getCount() - 1).message.startsWith("Zmanim are for: Kiritimati Fri, Dec 18, 2026 "));
		} finally {
			TimeZone.setDefault(phone);
			DateFormats.longDateFormat.setTimeZone(titles);
		}
	}

	@Test
	public void drawerOpensItRowsShowDetailsTodayReturnsAndHeaderOpensLocations() throws Exception {
		MainActivity activity = startApp();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
		// false opens the drawer without animation, so it is open at once.
		drawer.openDrawer(GravityCompat.START, false);
		ListView menu = (ListView) activity.findViewById(R.id.listView1);
		// Drawer item 1 opens the zmanim screen.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		ShadowLooper.idleMainLooper();
		ZmanimFragment fragment = (ZmanimFragment) activity.getCurrentFragment();

		// A row tap shows that row's details.
		ListView page = shownPage(fragment);
		// Row 2 is Sunrise, and its message ends with the site's 12 m elevation.
		page.performItemClick(page.getAdapter().getView(2, null, page), 2, 2);
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog details = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("הנץ החמה", details.getTitle().toString());
		assertEquals("Vatikin Minyanim say Shemoneh Esrei at this time.Calculated at 12.0  meters", details.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Today comes back from another day.
		String today = day(shownDate(fragment));
		// Each page is one day, so forty pages on changes the date before Today is pressed.
		fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 40, false);
		ShadowLooper.idleMainLooper();
		assertFalse(today.equals(day(shownDate(fragment))));
		shadowOf(activity).clickMenuItem(R.id.menu_today);
		ShadowLooper.idleMainLooper();
		assertEquals(today, day(shownDate(fragment)));
		assertNotNull(shownPage(fragment));

		// A day out of the pager's reach becomes its new middle.
		Calendar far = CalendarUtils.getCalendar();
		far.add(Calendar.YEAR, 3);
		// A date three years ahead is set directly, and both the shown date and the page title
		// must be that day.
		fragment.adapter.setDate(far.getTime(), false, false);
		ShadowLooper.idleMainLooper();
		assertEquals(day(far.getTime()), day(shownDate(fragment)));
		assertEquals(day(far.getTime()), fragment.adapter.getPageTitle(fragment.pager.getCurrentItem()));

		// The header opens the locations screen, without adding or editing from here.
		activity.findViewById(R.id.siddurlib_layout_clickable).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof LocationsFragment);
		// getBoolean defaults to true, so the check passes only when the argument is present and
		// false.
		assertFalse(activity.getCurrentFragment().getArguments().getBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION", true));
	}

	@Test
	public void automaticLocationShowsItsStateAndAFixRefreshesTheScreen() throws Exception {
		final MainActivity activity = startApp();
		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// The automatic location with every provider off: location off, no pages.
		activity.getLocationManager().setLocation(null);
		ZmanimFragment fragment = openZmanim(activity);
		final TextView header = (TextView) activity.findViewById(R.id.siddurlib_tv_location);
		assertEquals(DrawableIds.ic_action_location_off, icon(header));
		assertEquals(View.GONE, fragment.pager.getVisibility());

		// Back with a provider on (the activity's stop and start restart the tracker): searching.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		activity.getLocationManager().locationTracker.stopTracking();
		activity.getLocationManager().locationTracker.startTracking();
		ShadowLooper.idleMainLooper();
		assertEquals("Searching for location…", header.getText().toString());
		assertEquals(DrawableIds.ic_action_location_searching, icon(header));

		// A network fix at these coordinates, timed now so it counts as current.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.7690);
		fix.setLongitude(35.2163);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(fix);
		// The header changes only after the fix is handled, so it is polled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Current Location".equals(header.getText().toString());
			}
		});
		assertEquals(DrawableIds.ic_action_location_found, icon(header));
		assertEquals(View.VISIBLE, fragment.pager.getVisibility());

		// The rows are for the fix, at the elevation the elevation service gives for it.
		List<String> rows = rows(shownPage(fragment));
		// 754.3 m is the elevation the test expects from the elevation service. The expected
		// calendar uses the phone's default zone and the shown date.
		GeoLocation place = new GeoLocation("fix", 31.7690, 35.2163, 754.3, TimeZone.getDefault());
		ComplexZmanimCalendar jerusalem = new ComplexZmanimCalendar(place);
		jerusalem.getCalendar().setTime(shownDate(fragment));
		assertEquals("Sunrise|" + time(jerusalem.getSunrise()), rows.get(2));
		ZmanimAdapter adapter = (ZmanimAdapter) shownPage(fragment).getAdapter();
		// The message prints the coordinates, then the elevation with two decimals.
		assertTrue(adapter.getEntry(adapter.getCount() - 1).message.contains("\n31.769° N, 35.2163° E\nElevation: 754.30 meters"));
	}
}
