package com.zenrirex.jewishutil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Always a Gregorian calendar, whatever calendar system the default locale would pick.
 */
public class CalendarUtils {

	public static Calendar getCalendar() {
		return new GregorianCalendar();
	}

	public static Calendar getCalendar(Locale locale) {
		return new GregorianCalendar(locale);
	}
}
