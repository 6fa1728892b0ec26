/*
 * Lays out month, day and year NumberPickers side by side and keeps them a valid Gregorian date.
 * setDate fits the day wheel's range to the month before setting the wheels. onValueChange reads
 * all three wheels after any turn, pulls the day back into the month, redraws through setDate,
 * then tells the listener.
 */
package com.zenrirex.jewishutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Gregorian date picker: month, day and year wheels, built in code.
 */
public class CustomDatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;
	private final NumberPicker yearPicker;
	private final Calendar calendar = CalendarUtils.getCalendar();
	private OnDateChangedListener listener;

	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		monthPicker = addPicker(this, this, 0, 11);
		// getShortMonths can give a thirteenth entry, and the displayed names must match the
		// twelve values 0 to 11, so the array is cut to 12.
		monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
		dayPicker = addPicker(this, this, 1, 31);
		yearPicker = addPicker(this, this, 1900, 2100);
		// The year stops at 1900 and 2100 instead of wrapping around.
		yearPicker.setWrapSelectorWheel(false);
	}

	static NumberPicker addPicker(LinearLayout parent, NumberPicker.OnValueChangeListener listener, int min, int max) {
		NumberPicker picker = new NumberPicker(parent.getContext());
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		picker.setOnValueChangedListener(listener);
		parent.addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return picker;
	}

	/** month is 0-based; the listener hears of the user's changes only. */
	public void init(int year, int month, int day, OnDateChangedListener listener) {
		this.listener = listener;
		setDate(day, month, year);
	}

	public void setDate(int day, int month, int year) {
		calendar.clear();
		// Day 1 keeps a lenient calendar from rolling into the next month, so the length read is
		// that of the month asked for.
		calendar.set(year, month, 1);
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayPicker.setValue(day);
		monthPicker.setValue(month);
		yearPicker.setValue(year);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
		int year = yearPicker.getValue();
		int month = monthPicker.getValue();
		calendar.clear();
		calendar.set(year, month, 1);
		// Turning to February 2023 with 31 shown gives min(31, 28) = 28.
		int day = Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		setDate(day, month, year);
		if (listener != null) {
			listener.onDateChanged(this, year, month, day);
		}
	}
}
