/*
 * Displays the day's halachic times for the current location in a day-by-day pager.
 * onActivityReady binds views once, reads the add/edit-location argument and calls
 * onPostTransition. That method refreshes the location label and icon, then rebuilds a
 * ZmanimPageAdapter at the day currently shown, or hides the pager when the location has no
 * coordinates. buildZmanim turns one day into an ordered list of ZmanimEntry rows using
 * KosherJava's ComplexZmanimCalendar and the user's preferences. formatCoordinates renders
 * latitude and longitude for the summary row.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;
import com.zenrirex.app.FragmentState;
import com.zenrirex.location.LocationInfo;
import com.viewpagerindicator.TitlePageIndicator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public 
class ZmanimFragment extends BaseLocationFragment {

	
	ViewPager pager;
	TitlePageIndicator titleIndicator;
	/**
	 * This is replaced by a new adapter on every reload. Until the first load it is null, so menu
	 * actions skip it.
	 */
	com.zenrirex.widget.DayPagerAdapter adapter;
	private LinearLayout locationLayout;
	private TextView locationText;
	/**
	 * The day to show on the next reload. It starts as the current time and is then taken from the
	 * adapter's current page.
	 */
	private Date date;
	/**
	 * LocationClickListener reads this flag when it opens the locations screen.
	 */
	boolean allowAddEditLocation;

	@Override
	public String getTitle(Context context) {
		return context.getString(ResourceIds.zmanim);
	}
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutResources.fragment_zmanim, container, false);
		
		return view;
	}

	@Override
	protected void onActivityReady(Bundle savedInstanceState, FragmentState fragmentState) {
		super.onActivityReady(savedInstanceState, fragmentState);
		
		// A reused view keeps its earlier bindings and date, so returning to the fragment reopens
		// the same day instead of today.
		if (!fragmentState.viewReused) {
			this.locationLayout = (LinearLayout) this.findView(IdResources.siddurlib_layout_clickable);
			this.locationText = (TextView) this.findView(IdResources.siddurlib_tv_location);
			
			this.locationLayout.setOnClickListener(new LocationClickListener(this));
			
			this.pager = (ViewPager)fragmentView.findViewById(IdResources.siddurlib_pager);
			this.titleIndicator = (TitlePageIndicator)fragmentView.findViewById(IdResources.siddurlib_titles);

			this.date = com.zenrirex.jewishutil.CalendarUtils.getCalendar().getTime();
		}
		
		if (this.getArguments() != null && this.getArguments().containsKey("ARG_KEY_ALLOW_ADD_EDIT_LOCATION")) {
			this.allowAddEditLocation = this.getArguments().getBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION");
		}
		else {
			// Without the argument, adding and editing locations is allowed.
			this.allowAddEditLocation = true;
		}

		this.onPostTransition();
	}
	
	@Override
	public void onPostTransition() {
		super.onPostTransition();
		
		// Both checks are needed because onPostTransition can run before locationText is bound.
		if (this.getLocationManager() != null && this.locationText != null) {
			LocationInfo info = this.getLocationManager().getLocation();
			this.locationText.setText(info.name);

			// The icon shows the location state. When the location is stale with no fix and the
			// provider is off, it shows "off" and restarts tracking if the fragment is visible.
			// When stale with no fix but the provider is on, it shows "searching". When stale with
			// a last fix, it shows "found". Otherwise it shows "place".
			if (this.getLocationManager().isLocationStale()) {
				if (this.getLocationManager().locationTracker.getLastLocation() == null) {
					if (this.getLocationManager().locationTracker.isProviderDisabled()) {
						this.locationText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_location_off, 0, 0, 0);
						if (this.isVisible()) {
							this.getLocationManager().locationTracker.startTracking();
						}
					}
					else {
						this.locationText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_location_searching, 0, 0, 0);
					}
				}
				else {
					this.locationText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_location_found, 0, 0, 0);	
				}
			}
			else {
				this.locationText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_place, 0, 0, 0);
			}
			
			if (info.latitude != null && info.longitude != null) {
				this.pager.setVisibility(View.VISIBLE);
				this.titleIndicator.setVisibility(View.VISIBLE);

				if (adapter != null) {
					// The date is taken from the old adapter's current page, so rebuilding the
					// adapter keeps the user on the day they were viewing.
					date = adapter.getDate(pager.getCurrentItem());
				}
				this.loadAdapter(date);
			
			}
			else {
				this.pager.setVisibility(View.GONE);
				this.titleIndicator.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(MenuResources.menu_fragment_zmanim, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
		
		// "Today" is consumed here and returns true. Any other item goes to the superclass, whose
		// answer is returned.
		if (item.getItemId() == IdResources.menu_today) {
			if (adapter != null) {
				adapter.goToToday(true, true);
			}
		}
		else {
			if (item.getItemId() == IdResources.menu_date && adapter != null) {
				// The date item opens the picker at the current page and then still goes to the
				// superclass.
				adapter.showDatePicker(pager.getCurrentItem());
			}
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}
	
	private void loadAdapter(Date date) {
		// Nothing is built until both the activity and the fragment view exist.
		if (activity != null && fragmentView != null) {
			int currentItem = pager.getCurrentItem();
			// A null date falls back to the current page of the existing adapter.
			if (adapter != null && date == null) {
				date = adapter.getDate(currentItem);
			}
			
			// Pages step one Calendar.DATE at a time, and their titles use the long date format.
			this.adapter = new ZmanimPageAdapter(this, Calendar.DATE, 1, DateFormats.longDateFormat, pager, titleIndicator, date);
			this.adapter.setListener(new DateSelectionHandler(this));
		}
	}
	
	ArrayList<ZmanimEntry> buildZmanim(Date date) {  

		ArrayList<ZmanimEntry> entries = new ArrayList<ZmanimEntry>();

		LocationInfo info = getLocationManager().getLocation();
		// A location without coordinates yields an empty list rather than failing.
		if (info == null || info.latitude == null || info.longitude == null) return entries;

		int posek = Preferences.getPosek(activity);
		int zmanimFormula = Preferences.getZmanimFormula(activity);
		boolean isPronunciation = Preferences.isPronunciationDefault(activity);
		TimeZone timeZone;
		if (info.timeZone != null) {
			timeZone = TimeZone.getTimeZone(info.timeZone);
		} 
		else {
			// The device's zone is used when the location has no zone of its own.
			timeZone = TimeZone.getDefault();
		}

		GeoLocation geoLocation = new GeoLocation(
			info.name, 
			info.latitude, 
			info.longitude,
			timeZone);

		double elevation = info.elevation;
		// Negative elevations are treated as sea level, so -30 becomes 0.
		if (elevation < 0) {
			elevation = 0;
		}
		geoLocation.setElevation(elevation);

		ComplexZmanimCalendar cal = new ComplexZmanimCalendar(geoLocation);

		Calendar gcal = com.zenrirex.jewishutil.CalendarUtils.getCalendar(Locale.US);
		// The page's day is the day of date in the phone's zone, as its title names it.
		gcal.setTime(date);
		int year = gcal.get(Calendar.YEAR), month = gcal.get(Calendar.MONTH), day = gcal.get(Calendar.DATE);
		String dayTitle = DateFormats.longDateFormat.format(date);
		// The zone is switched before the date is set again, so the fields read next are in the
		// location's zone. The getTime calls force the Calendar to recompute at each step.
		gcal.setTimeZone(timeZone);
		gcal.getTime();//to "commit" and prevent lazy evaluation
		gcal.setTime(date);
		gcal.getTime();//to "commit" and prevent lazy evaluation
		// Pinning 02:00 of the page's day in the location's time zone keeps the Date inside that day
		// there for the formatting and calendar set up below.
		gcal.set(year, month, day);
		gcal.set(Calendar.HOUR_OF_DAY, 2);
		date = gcal.getTime();

		// This calendar is the only one with elevation. Sunrise, sunset and candle lighting come
		// from it, and every other time comes from the elevation-free calendar built later.
		cal.setCalendar(gcal);
		// The elevation is read back from geoLocation, so the messages show the value actually
		// used.
		elevation = geoLocation.getElevation();
		Date sunrise = cal.getSunrise();
		Date sunset = cal.getSunset();

		DecimalFormat elevationDF = new DecimalFormat("0.00");
		// dayTitle comes from the phone-zone date, while the zone name uses the location's zone
		// and its daylight state on the pinned date.
		String summeryInfo = "Zmanim are for: " 
			+ info.name
			+ " " + dayTitle
			+ " " + gcal.getTimeZone().getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT)
			+ ".\n" 
			+ formatCoordinates(geoLocation.getLatitude(), geoLocation.getLongitude()) 
			+ "\nElevation: " 
			+ elevationDF.format(elevation) 
			+ " meters" 
			+ "\nZmanim calculations may not be 100% halachically accurate - please consult a Rav before relying on the Zmanim.";

		boolean isUsingPref = false;
		int candleLightingMins;
		// A stale location uses the offset from Settings, and isUsingPref switches the
		// candle-lighting message to point there.
		if (this.getLocationManager().isLocationStale()) {
			candleLightingMins = Preferences.getCandleLightingOffset(activity);
			isUsingPref = true;
		}
		else {
			candleLightingMins = info.candleLightingOffset;
		}

		// Any value of zero or below becomes 18 minutes.
		if (candleLightingMins <= 0) {
			candleLightingMins = 18;
		}
		cal.setCandleLightingOffset(candleLightingMins);
		Date candleLighting = cal.getCandleLighting();

		// Fresh location and calendar objects (without elevation) for the remaining times
		geoLocation = new GeoLocation(
			info.name, 
			info.latitude, 
			info.longitude,
			timeZone);

		cal = new ComplexZmanimCalendar(geoLocation);
		// cal2 carries the same instant as date; setCalendar moves it to the location's zone.
		Calendar cal2 = Calendar.getInstance(Locale.US);
		cal2.setTime(date);
		cal.setCalendar(cal2);


		// The Hebrew date is set up from the preferences and then from cal2. Its answers decide
		// whether candle-lighting and havdalah rows appear.
		com.zenrirex.jewishutil.JewishDate jdate = new com.zenrirex.jewishutil.JewishDate();
		jdate.setInIsrael(Preferences.isInIsrael(activity));
		jdate.setInJerusalem(Preferences.isInJerusalem(activity));
		jdate.setDefaultPronunciation(Preferences.isPronunciationDefault(activity));
		jdate.setOverrideLanguage(Preferences.isOverrideLanguage(activity));
		jdate.setDate(cal2);
		
		boolean showCandleLighting = jdate.hasCandleLighting();
		boolean showHavdalah = jdate.hasHavdalah();

		entries = new ArrayList<ZmanimEntry>();
		// One entry object is refilled for each row, and every add passes entry.copy() instead of
		// entry itself.
		ZmanimEntry entry = new ZmanimEntry(this);

		// Alos
		entry.kind = 1;
		entry.title = (isPronunciation ? "Alos Hashachar" : "Alot Hashachar");
		entry.heading = "עלות השחר";
		// Formula 1 selects getAlosHashachar; any other value selects getAlos72. The Shema and
		// Tefilla rows follow the same choice.
		entry.time = (zmanimFormula == 1 ? cal.getAlosHashachar() : cal.getAlos72());
		entry.message = "This is dawn and the time most fasts begin.";
		entries.add(entry.copy());

		// Tallis
		Date tallisTime;
		// Settings 2 to 4 pick fixed-degree misheyakir times. Setting 5 subtracts the user's
		// minutes from sunrise, so 40 minutes gives 2,400,000 ms earlier. Setting 1 and any
		// unlisted value use 9.5 degrees.
		switch (Preferences.getTallisFormula(activity)) {
			case 2:
				tallisTime = cal.getMisheyakir11Point5Degrees();
				break;
			case 3:
				tallisTime = cal.getMisheyakir11Degrees();
				break;
			case 4:
				tallisTime = cal.getMisheyakir10Point2Degrees();
				break;
			case 5:
				tallisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunrise(), -Preferences.getTallisMins(activity) * 60000L);
				break;
			default:
				tallisTime = cal.getMisheyakir9Point5Degrees();
				break;
		}
		entry.kind = 2;
		entry.title = (isPronunciation ? "Earliest Tallis/Tefillin" : "Earliest Tallit/Tefillin");
		entry.heading = "זמן ציצית ותפילין";
		entry.time = tallisTime;
		entry.message = "The earliest time to put on Tallis and Tefillin or say Shema.";
		entries.add(entry.copy());

		// Sunrise
		String message = "Vatikin Minyanim say Shemoneh Esrei at this time." 
			+ "Calculated at " + elevation + "  meters";
		entry.kind = 3;
		entry.title = "Sunrise";
		entry.heading = "הנץ החמה";
		entry.time = sunrise;
		entry.message = message;
		entries.add(entry.copy());

		// Magen Avrohom Shema / Tefilla
		if (posek != 2) {
			entry.kind = 4;
			entry.title = "Latest Shema MGA";
			entry.heading = "סוף זמן קריאת שמע מגן אברהם";
			entry.time = (zmanimFormula == 1 ? cal.getSofZmanShmaMGA16Point1Degrees() : cal.getSofZmanShmaMGA72Minutes());
			entry.message = "This is according to the Magen Avrohom using 72 minutes as 16.1 degrees";		
			entries.add(entry.copy());	

			entry.kind = 4;
			entry.title = "Latest Tefilla MGA";
			entry.heading = "סוף זמן תפילה מגן אברהם";
			entry.time = (zmanimFormula == 1 ? cal.getSofZmanTfilaMGA16Point1Degrees() : cal.getSofZmanTfilaMGA72Minutes());
			entry.message = "This is according to the Magen Avrohom using 72 minutes as 16.1 degrees";		
			entries.add(entry.copy());	
		}

		// GRA Shema / Tefilla
		if (posek != 1) {
			entry.kind = 4;
			entry.title = "Latest Shema GRA";
			entry.heading = "סוף זמן קריאת שמע";
			entry.time = cal.getSofZmanShmaGRA();
			entry.message = "This is according to the GRA.  There are stricter opinions.";		
			entries.add(entry.copy());	
	
			entry.kind = 5;
			entry.title = "Latest Tefilla GRA";
			entry.heading = "סוף זמן תפילה";
			entry.time = cal.getSofZmanTfilaGRA();
			entry.message = "This is according to the GRA.  There are stricter opinions.";		
			entries.add(entry.copy());	
		}

		// Chatzos
		entry.kind = 6;
		entry.title = (isPronunciation ? "Chatzos" : "Chatzot");
		entry.heading = "חצות";
		entry.time = cal.getChatzos();
		entry.message = "Used to end fasts at half the day.";		
		entries.add(entry.copy());		

		// Early Mincha
		entry.kind = 7;
		entry.title = "Earliest Mincha";
		entry.heading = "מנחה גדולה";
		entry.time = cal.getMinchaGedola();
		entry.message = "This is the earliest time one may say Mincha.";		
		entries.add(entry.copy());		

		// Mincha Ketanah
		entry.kind = 8;
		entry.title = "Mincha Ketana";
		entry.heading = "מנחה קטנה";
		entry.time = cal.getMinchaKetana();
		entry.message = "This is the preferred time one may say Mincha.";		
		entries.add(entry.copy());		

		// Plag Mincha
		entry.kind = 9;
		entry.title = "Plag HaMincha";
		entry.heading = "פלג המנחה";
		entry.time = cal.getPlagHamincha();
		entry.message = "In order to say early Maariv or make early Shabbos, one must daven Mincha before this time.";		
		entries.add(entry.copy());		

		// Candle Lighting
		if (showCandleLighting) {
			// The message tells the user where the minutes came from, matching the isUsingPref
			// choice above.
			message = "This is based on " + candleLightingMins + " mins before Sunset. ";
			if (isUsingPref) {
				message += " You can change this in Settings.";
			}
			else {
				message += " This is based on your current location.";
			}
			entry.kind = 14;
			entry.title = "Candle Lighting";
			entry.heading = "הדלקת נרות";
			entry.time = candleLighting;
			entry.message = message;		
			entries.add(entry.copy());		
		}

		// At sea-level
		message = "Last possible time for Mincha." 
			+ "Calculated at 0 meters.";
		entry.kind = 10;
		entry.title = "Sunset (sea-level)";
		entry.heading = "שקיעת החמה (פני הים)";
		// This time comes from the elevation-free calendar, which is why its message states 0
		// meters.
		entry.time = cal.getSeaLevelSunset();
		entry.message = message;		
		entries.add(entry.copy());		

		// Sunset
		message = "Last possible time for Mincha." 
				+ "Calculated at " + elevation + " meters";
		entry.kind = 10;
		entry.title = "Sunset";
		entry.heading = "שקיעת החמה";
		// This is the elevation-adjusted sunset computed earlier, not cal's.
		entry.time = sunset;
		entry.message = message;		
		entries.add(entry.copy());	
		
		int defaultHavdalahMins = 42;
		int havdalahOffset = Preferences.getHavdalahOffset(activity);
		// A non-positive setting becomes 42 minutes, added to cal's sunset.
		if (havdalahOffset <= 0) {
			havdalahOffset = defaultHavdalahMins;
		}
		if (showHavdalah) {
			message = "This is based on " + havdalahOffset + " mins.  You can change this in Settings.";
			entry.kind = 14;
			entry.title = "Havdalah";
			entry.heading = "הבדלה";
			entry.time = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), havdalahOffset * 60000L);
			entry.message = message;		
			entries.add(entry.copy());		
		}				

		// Tzais
		Date tzaisTime;
		// Cases 1 to 4 and 8 add 36, 42, 45, 50 and 72 minutes to sunset. Unlisted values use the
		// default.
		switch (Preferences.getTzaisFormula(activity)) {
		
			case 1:
				tzaisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), 36 * 60000L);
				break;
			case 2:
				tzaisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), 42 * 60000L);
				break;
			case 3:
				tzaisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), 45 * 60000L);
				break;
			case 4:
				tzaisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), 50 * 60000L);
				break;
			case 5:
				tzaisTime = cal.getTzaisGeonim7Point083Degrees();
				break;
			case 6:
				tzaisTime = cal.getTzaisGeonim5Point95Degrees();
				break;
			case 7:
				tzaisTime = cal.getTzaisGeonim6Point45Degrees();
				break;
			case 8:
				tzaisTime = ComplexZmanimCalendar.getTimeOffset(cal.getSunset(), 72 * 60000L);
				break;
			default:
				// The default also covers formula values outside 1 to 8.
				tzaisTime = cal.getTzais();
				break;
		}
		
		entry.kind = 11;
		entry.title = (isPronunciation ? "Tzais" : "Tzait");
		entry.heading = "צאת הכוכבים";
		entry.time = tzaisTime;
		entry.message = "Earliest time for evening Shema, Mikvah use, End of Shabbos or Fasts.";		
		entries.add(entry.copy());	

		// Tzais R' Tam
		
		int rtam = Preferences.getRTamFormula(activity);
		// Setting 3 hides this row. Setting 1 falls back to 2 when getTzais72() is null, so the label
		// and time agree.
		if (rtam != 3) {
			if (rtam == 1) {
				if (cal.getTzais72() == null) {
					rtam =  2;
				}
			}
		
			String label = "Tzais R' Tam";
			if (isPronunciation) {
				label = "Tzais R' Tam";
			}
			else {
				label = "Tzait R' Tam";
			}
					
			if (rtam == 2) {
				label += " 16.1";
			}
			else {
				label += " 72";
			}
			
			entry.kind = 12;
			entry.title = label;
			entry.heading = "צאת הכוכבים - ר\"ת";
			// Any rtam value other than 2 that reaches here, including 1 when getTzais72 is
			// non-null, uses the 72 row.
			entry.time = (rtam == 2 ? cal.getTzais16Point1Degrees() : cal.getTzais72());
			entry.message = "Earliest time for evening Shema, Mikvah use, End of Shabbos or Fasts.  As per Rabbeinu Tam.";		
			entries.add(entry.copy());	
		}
		
		// The last row has no time. It carries the location, date, zone, coordinates and elevation
		// summary.
		entry.kind = 13;
		entry.title = "About These Times";
		entry.heading = "About These Times";
		entry.time = null;
		entry.message = summeryInfo;
		entries.add(entry.copy());	
		
		return entries;  
	}

	public static String formatCoordinates(double latitude, double longitude) {

		// Zero counts as north or east. Only the magnitude is converted, and the sign becomes the
		// letter.
		boolean isPositive = latitude >= 0;
		double l = Math.abs(latitude);
		// FORMAT_DEGREES gives decimal degrees, so (40.7128, -74.006) becomes "40.7128° N, 74.006°
		// W".
		String tmp = Location.convert(l, Location.FORMAT_DEGREES); // degrees only

		String info = tmp + "° ";
		if (isPositive) {
			info += "N";
		}
		else {
			info += "S";
		}

		isPositive = longitude >= 0;
		l = Math.abs(longitude);
		tmp = Location.convert(l, Location.FORMAT_DEGREES); // degrees only

		info += ", " + tmp + "° ";
		if (isPositive) {
			info += "E";
		}
		else {
			info += "W";
		}

		return info;
	}
}
