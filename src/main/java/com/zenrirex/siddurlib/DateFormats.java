package com.zenrirex.siddurlib;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
	
	/**
	 * SimpleDateFormat keeps mutable state, so each shared instance must not be used from two
	 * threads at once.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm:ss a", Locale.getDefault());
	/**
	 * The locale is fixed when the class loads. A later change to the default locale does not
	 * affect these formats.
	 */
	public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
	public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
	public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("EEE MMM d yyyy", Locale.getDefault());
}
