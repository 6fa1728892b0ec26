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
	/**
	 * The civil date beside the Hebrew date.
	 */
	public static final SimpleDateFormat englishDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault());
	/**
	 * Stored values (such as a location's dateModified) and log lines are not localized.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	public static final SimpleDateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.ENGLISH);
}
