/*
 * Shows a Hebrew date on three wheels and keeps it valid through the shared JewishCalendar date.
 * setDate converts from Gregorian, and show rebuilds the month names, day range and wheel values
 * from date. onValueChange maps the wheels back to a Hebrew date, fits it to the year and month,
 * shows it and reports its Gregorian form.
 */
package com.zenrirex.jewishutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

/**
 * Hebrew date picker: day, month (Tishrei first) and year wheels, built in code. It is set and
 * reports in Gregorian year, month (0-based) and day.
 */
public class CustomHebrewDatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private final NumberPicker dayPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker yearPicker;
	private final JewishCalendar date = new JewishCalendar();
	private final String[] monthNames = new HebrewDateFormatter().getTransliteratedMonthList();
	private OnHebrewDateChangedListener listener;

	public CustomHebrewDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		dayPicker = CustomDatePicker.addPicker(this, this, 1, 30);
		monthPicker = CustomDatePicker.addPicker(this, this, 0, 12);
		yearPicker = CustomDatePicker.addPicker(this, this, 5661, 5860);
		yearPicker.setWrapSelectorWheel(false);
	}

	public void init(int year, int month, int day, OnHebrewDateChangedListener listener) {
		this.listener = listener;
		setDate(day, month, year);
	}

	/** Gregorian day, month (0-based) and year; the listener hears of the user's changes only. */
	public void setDate(int day, int month, int year) {
		date.setGregorianDate(year, month, day);
		show();
	}

	/** KosherJava month numbers (Nissan 1 ... Adar 12, Adar II 13) in the order of the year. */
	private static int[] months(int year) {
		int[] months = new int[isLeapYear(year) ? 13 : 12];
		for (int i = 0; i < months.length; i++) {
			// Slots before the last six hold 7 upward, and the last six hold 1 to 6. A 13-slot
			// leap year gives 7 to 13, then 1 to 6.
			months[i] = i < months.length - 6 ? i + 7 : i - months.length + 7;
		}
		return months;
	}

	private static boolean isLeapYear(int year) {
		// 5784 gives (40488 + 1) % 19 = 0, a leap year; 5785 gives 7, a common one.
		return (7 * year + 1) % 19 < 7;
	}

	private void show() {
		int[] months = months(date.getJewishYear());
		String[] names = new String[months.length];
		int index = 0;
		for (int i = 0; i < months.length; i++) {
			// Names are indexed by month minus 1, so Tishrei (7) takes index 6. Adar in a leap
			// year takes index 13 instead.
			names[i] = monthNames[months.length == 13 && months[i] == JewishCalendar.ADAR ? 13 : months[i] - 1];
			if (months[i] == date.getJewishMonth()) {
				index = i;
			}
		}
		// Clearing the names first keeps the old array from facing a range longer than it is.
		monthPicker.setDisplayedValues(null);
		monthPicker.setMaxValue(months.length - 1);
		monthPicker.setDisplayedValues(names);
		monthPicker.setValue(index);
		dayPicker.setMaxValue(date.getDaysInJewishMonth());
		dayPicker.setValue(date.getJewishDayOfMonth());
		yearPicker.setValue(date.getJewishYear());
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		int year = yearPicker.getValue();
		// The index is read against the year still held in date, whose month list the wheel shows.
		// Moving from a leap year to a common one at Adar II's slot falls back to Adar.
		int month = months(date.getJewishYear())[monthPicker.getValue()];
		int day = dayPicker.getValue();
		if (month == JewishCalendar.ADAR_II && !isLeapYear(year)) {
			month = JewishCalendar.ADAR;
		}
		// Setting day 1 first fixes the month, so its length can cap the day, as when Cheshvan 30
		// becomes 29.
		date.setJewishDate(year, month, 1);
		date.setJewishDate(year, month, Math.min(day, date.getDaysInJewishMonth()));
		show();
		if (listener != null) {
			listener.onDateChanged(this, date.getGregorianYear(), date.getGregorianMonth(), date.getGregorianDayOfMonth());
		}
	}
}
