package com.zenrirex.jewishutil;

public interface OnHebrewDateChangedListener {

	/** Gregorian year, month (0-based) and day of the Hebrew date the user picked. */
	void onDateChanged(CustomHebrewDatePicker datePicker, int year, int month, int day);
}
