package com.zenrirex.jewishutil;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

import java.util.Calendar;

/**
 * The parasha read on a date's Shabbos: that day's on a Saturday, the coming one's on other days.
 * Both getters give null when that Shabbos has no parasha of its own (a holiday Shabbos).
 */
public class ParashaCalculator {

	private final JewishCalendar shabbos = new JewishCalendar();
	private boolean defaultPronunciation = true;

	public void setDate(JewishDate date) {
		shabbos.setInIsrael(date.jewishCalendar.getInIsrael());
		shabbos.setDate(date.calendar);
		if (date.dayOfWeek != Calendar.SATURDAY) {
			shabbos.forward(Calendar.DATE, Calendar.SATURDAY - date.dayOfWeek);
		}
		defaultPronunciation = date.defaultPronunciation;
	}

	/** In Hebrew. */
	public String getParasha() {
		return format(true);
	}

	public String getParashaEnglish() {
		return format(false);
	}

	private String format(boolean hebrew) {
		if (shabbos.getParshah() == JewishCalendar.Parsha.NONE) {
			return null;
		}
		return JewishDate.pronounce(JewishDate.formatter(hebrew).formatParsha(shabbos), defaultPronunciation || hebrew);
	}
}
