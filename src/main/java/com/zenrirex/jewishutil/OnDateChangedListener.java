package com.zenrirex.jewishutil;

public interface OnDateChangedListener {

	/** Gregorian year, month (0-based) and day the user picked. */
	void onDateChanged(CustomDatePicker datePicker, int year, int month, int day);
}
