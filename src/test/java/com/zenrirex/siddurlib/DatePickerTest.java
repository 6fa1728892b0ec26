/*
 * Drives JewishDatePickerDialog under Robolectric, both when the zmanim screen's Date menu item
 * opens it and when it is built directly with Hebrew dates on. Helpers read the Gregorian wheels
 * (month, day, year) and the Hebrew wheels (day, month, year) as strings. turn() sets a wheel and
 * then calls the picker's own OnValueChangeListener, because NumberPicker.setValue does not notify
 * listeners. hebrewOf converts a date with KosherJava, so every wheel change is checked against an
 * independent conversion. The upcoming page fills its list in the background, so tests wait for
 * listView and its adapter before reading them.
 */
package com.zenrirex.siddurlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.lorlazo.app.AppTestSupport;
import com.lorlazo.app.MainActivity;
import com.lorlazo.app688.R;
import com.zenrirex.jewishutil.CalendarUtils;
import com.zenrirex.siddurlib.db.SiddurTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** The Jewish date picker: from the zmanim screen's Date item, and with both pickers and its upcoming page. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

	/**
	 * Preferences caches its prefs in a static field; clearing it before each test makes each test
	 * read the preferences of its own Robolectric application.
	 */
	@Before
	public void forgetCachedPreferences() {
		ReflectionHelpers.setStaticField(Preferences.class, "prefs", null);
	}

	private static NumberPicker wheel(LinearLayout picker, int index) {
		return (NumberPicker) picker.getChildAt(index);
	}

	/** Turns a wheel as the user would: the picker hears of the new value. */
	private static void turn(LinearLayout picker, int index, int value) {
		NumberPicker wheel = wheel(picker, index);
		// The old value is taken before setValue so the listener is told of the actual change.
		int old = wheel.getValue();
		wheel.setValue(value);
		((NumberPicker.OnValueChangeListener) picker).onValueChange(wheel, old, value);
	}

	private static String ymd(Calendar calendar) {
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}

	private static String ymd(Date date) {
		Calendar calendar = CalendarUtils.getCalendar();
		calendar.setTime(date);
		return ymd(calendar);
	}

	/** The Gregorian wheels (month, day, year) as year-month-day. */
	private static String gregorian(JewishDatePickerDialog dialog) {
		// The month wheel is zero-based, hence the +1: January 1, 2030 reads as 2030-1-1.
		return wheel(dialog.gregorianPicker, 2).getValue() + "-" + (wheel(dialog.gregorianPicker, 0).getValue() + 1) + "-"
				+ wheel(dialog.gregorianPicker, 1).getValue();
	}

	/** The Hebrew wheels (day, month, year) as shown. */
	private static String hebrew(JewishDatePickerDialog dialog) {
		NumberPicker month = wheel(dialog.hebrewPicker, 1);
		// The month wheel's value indexes its displayed names, so the text holds the month's name,
		// not its number.
		return wheel(dialog.hebrewPicker, 0).getValue() + " " + month.getDisplayedValues()[month.getValue()] + " "
				+ wheel(dialog.hebrewPicker, 2).getValue();
	}

	/** KosherJava's Hebrew date of a year-month-day, in the form of hebrew(). */
	private static String hebrewOf(String ymd) {
		String[] parts = ymd.split("-");
		JewishCalendar date = new JewishCalendar();
		// The month is passed zero-based, as setGregorianDate expects, and formatMonth gives the
		// name in the same form the Hebrew wheel is expected to show.
		date.setGregorianDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		return date.getJewishDayOfMonth() + " " + new HebrewDateFormatter().formatMonth(date) + " " + date.getJewishYear();
	}

	private static JewishDatePickerDialog openPicker(MainActivity activity) throws Exception {
		// Counts the shown dialogs before the tap, so a tap that opened two pickers would fail the
		// check.
		int shown = ShadowDialog.getShownDialogs().size();
		shadowOf(activity).clickMenuItem(R.id.menu_date);
		// Runs the posted work so the dialog is shown before it is looked up.
		ShadowLooper.idleMainLooper();
		assertEquals("one tap, one picker", shown + 1, ShadowDialog.getShownDialogs().size());
		JewishDatePickerDialog dialog = (JewishDatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// its upcoming page lists in the background
		AppTestSupport.waitFor(() -> dialog.listView != null && dialog.listView.getAdapter() != null);
		return dialog;
	}

	private static void press(JewishDatePickerDialog dialog, int button) {
		// Each of OK, Cancel and Today must close the dialog.
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dateItemOpensSecularAndUpcomingPagesOnThePagersDayAndOkTodayCancel() throws Exception {
		MainActivity activity = ZmanimScreenTest.startApp();
		ZmanimFragment fragment = ZmanimScreenTest.openZmanim(activity);
		String today = ymd(ZmanimScreenTest.shownDate(fragment));
		// Moves three days ahead without animation, so the picker must open on a day other than
		// today.
		fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 3, false);
		ShadowLooper.idleMainLooper();
		String shown = ymd(ZmanimScreenTest.shownDate(fragment));

		JewishDatePickerDialog dialog = openPicker(activity);
		ViewPager pages = (ViewPager) dialog.findViewById(R.id.pager);
		assertEquals(2, pages.getAdapter().getCount());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.titles)).getChildAt(0);
		// Hebrew dates are off here: the upcoming list instead of the Hebrew picker.
		assertEquals(2, tabs.getChildCount());
		assertEquals("Secular", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Upcoming", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertNull(dialog.hebrewPicker);
		assertEquals(shown, gregorian(dialog));
		// value % 28 + 1 always picks a different day that exists in every month: day 5 becomes 6,
		// and day 28 becomes 1.
		turn(dialog.gregorianPicker, 1, wheel(dialog.gregorianPicker, 1).getValue() % 28 + 1);

		// OK moves the pager to the chosen day, and the picker opens there next time.
		String chosen = gregorian(dialog);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(chosen, ymd(ZmanimScreenTest.shownDate(fragment)));

		// Cancel leaves it; Today goes to today.
		dialog = openPicker(activity);
		assertEquals(chosen, gregorian(dialog));
		// Bumping the year and then cancelling checks that Cancel discards wheel changes.
		turn(dialog.gregorianPicker, 2, wheel(dialog.gregorianPicker, 2).getValue() + 1);
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(chosen, ymd(ZmanimScreenTest.shownDate(fragment)));
		// Today (the neutral button) must return to the day captured before the pager moved.
		press(openPicker(activity), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(today, ymd(ZmanimScreenTest.shownDate(fragment)));
	}

	/**
	 * Inserts one luach event on a Hebrew date; deleted set to 1 marks a row that the upcoming
	 * list must leave out.
	 */
	private static void luachRow(MainActivity activity, String name, JewishCalendar date, int deleted) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("type", "event");
		values.put("hebmonth", date.getJewishMonth());
		values.put("hebday", date.getJewishDayOfMonth());
		values.put("hebyear", date.getJewishYear());
		values.put("isDeleted", deleted);
		activity.getContentResolver().insert(SiddurTable.luach.getUri(), values);
	}

	@Test
	public void upcomingPageListsTheComingYearInTheBackgroundAndAnEntrySetsTheDate() throws Exception {
		MainActivity activity = ZmanimScreenTest.startApp();
		Calendar tomorrow = CalendarUtils.getCalendar();
		tomorrow.add(Calendar.DATE, 1);
		luachRow(activity, "Board meeting", new JewishCalendar(tomorrow), 0);
		luachRow(activity, "Cancelled class", new JewishCalendar(tomorrow), 1);

		final List<String> set = new ArrayList<String>();
		// Built directly on January 1, 2030 (month given zero-based). With these flags the dialog
		// has three pages, the Hebrew picker among them, where the menu item gave two.
		final JewishDatePickerDialog dialog = new JewishDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				set.add(year + "-" + (month + 1) + "-" + day);
			}
		}, 2030, 0, 1, true, true);
		dialog.show();
		ShadowLooper.idleMainLooper();
		ViewPager pages = (ViewPager) dialog.findViewById(R.id.pager);
		assertEquals(3, pages.getAdapter().getCount());
		assertEquals("Upcoming", pages.getAdapter().getPageTitle(2));
		assertEquals("2030-1-1", gregorian(dialog));
		assertEquals(hebrewOf("2030-1-1"), hebrew(dialog));

		// A Hebrew day, month or year change sets the Gregorian date; a Gregorian change the Hebrew one.
		int hebrewDay = wheel(dialog.hebrewPicker, 0).getValue() % 28 + 1;
		turn(dialog.hebrewPicker, 0, hebrewDay);
		assertEquals(hebrewDay, wheel(dialog.hebrewPicker, 0).getValue());
		assertEquals(hebrewOf(gregorian(dialog)), hebrew(dialog));
		NumberPicker month = wheel(dialog.hebrewPicker, 1);
		// Wraps from the last month index back to 0, so the new value is always a valid index into
		// the displayed names.
		int next = (month.getValue() + 1) % (month.getMaxValue() + 1);
		String monthName = month.getDisplayedValues()[next];
		turn(dialog.hebrewPicker, 1, next);
		assertTrue(hebrew(dialog), hebrew(dialog).contains(" " + monthName + " "));
		assertEquals(hebrewOf(gregorian(dialog)), hebrew(dialog));
		int year = wheel(dialog.hebrewPicker, 2).getValue() + 1;
		turn(dialog.hebrewPicker, 2, year);
		assertTrue(hebrew(dialog), hebrew(dialog).endsWith(" " + year));
		assertEquals(hebrewOf(gregorian(dialog)), hebrew(dialog));
		// After the Hebrew changes, a Gregorian day change must also carry the Hebrew wheels
		// along.
		turn(dialog.gregorianPicker, 1, wheel(dialog.gregorianPicker, 1).getValue() % 28 + 1);
		assertEquals(hebrewOf(gregorian(dialog)), hebrew(dialog));

		// Page 2 is the upcoming list; after switching to it, the test waits until its adapter is
		// set.
		pages.setCurrentItem(2, false);
		AppTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return dialog.listView != null && dialog.listView.getAdapter() != null;
			}
		});
		ListView list = dialog.listView;

		// Tomorrow first: the luach row (a deleted one left out); then, in date order, the Hebrew
		// titles of holidays, Rosh Chodesh, the omer and each Shabbat's parasha.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.text1)).getText() + "|" + ((TextView) row.findViewById(R.id.text2)).getText());
			// dates runs parallel to the adapter's rows, and each date must be the same as or
			// later than the one before.
			assertTrue(i == 0 || !dialog.dates.get(i).before(dialog.dates.get(i - 1)));
		}
		assertEquals("Board meeting|" + DateFormats.shortDateFormat.format(tomorrow.getTime()), rows.get(0));
		assertFalse(rows.toString().contains("Cancelled class"));
		HebrewDateFormatter hebrew = new HebrewDateFormatter();
		hebrew.setHebrewFormat(true);
		// One flag each for Rosh Chodesh, the omer and the parasha: only the first day of each
		// kind within a year from tomorrow is checked, by its Hebrew title and short date.
		boolean[] found = new boolean[3];
		Calendar day = (Calendar) tomorrow.clone();
		for (int i = 0; i < 365; i++, day.add(Calendar.DATE, 1)) {
			JewishCalendar date = new JewishCalendar(day);
			String[] titles = {hebrew.formatRoshChodesh(date), hebrew.formatOmer(date),
					day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? hebrew.formatParsha(date) : ""};
			for (int kind = 0; kind < 3; kind++) {
				if (!found[kind] && titles[kind].length() > 0) {
					found[kind] = true;
					assertTrue(titles[kind], rows.contains(titles[kind] + "|" + DateFormats.shortDateFormat.format(day.getTime())));
				}
			}
		}
		// Each of the three kinds must have turned up at least once in the year scanned.
		assertTrue(found[0] && found[1] && found[2]);

		// Tapping an entry (the first one too) sets the pickers to its day; OK hands it on.
		int last = rows.size() - 1;
		// The last entry is tapped first, so the later tap on row 0 must move the wheels back
		// rather than leave them in place.
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		assertEquals(ymd(dialog.dates.get(last)), gregorian(dialog));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(ymd(tomorrow), gregorian(dialog));
		assertEquals(hebrewOf(ymd(tomorrow)), hebrew(dialog));
		// OK must hand the chosen day to the listener exactly once, with the month made one-based.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("[" + ymd(tomorrow) + "]", set.toString());
	}
}
