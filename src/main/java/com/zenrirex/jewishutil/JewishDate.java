package com.zenrirex.jewishutil;

import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A Gregorian day with its Hebrew date, holidays and omer, worked out by KosherJava. A new one is
 * set to today.
 */
public class JewishDate {

	/** KosherJava's Ashkenazi spellings and the forms used when the pronunciation is not the default. */
	private static final String[] SEPHARDI = {
		"Nissan", "Nisan", "Teves", "Tevet", "Shavuos", "Shavuot", "Tishah", "Tisha", "Succos", "Sukkot",
		"Atzeres", "Atzeret", "Simchas", "Simchat", "Bereshis", "Bereshit", "Toldos", "Toldot",
		"Shemos", "Shemot", "Yisro", "Yitro", "Ki Sisa", "Ki Tisa", "Achrei Mos", "Acharei Mot",
		"Bechukosai", "Bechukotai", "Nasso", "Naso", "Beha'aloscha", "Beha'alotcha", "Chukas", "Chukat",
		"Matos", "Matot", "Vaeschanan", "Vaetchanan", "Ki Seitzei", "Ki Teitzei", "Ki Savo", "Ki Tavo",
		"Vezos", "Vezot"};

	public Calendar calendar;
	public int hebrewMonth;
	public int hebrewDay;
	public int dayOfWeek;

	final JewishCalendar jewishCalendar = new JewishCalendar();
	boolean defaultPronunciation = true;
	private boolean overrideLanguage;

	public JewishDate() {
		setDate(CalendarUtils.getCalendar());
	}

	public void setDate(Calendar calendar) {
		this.calendar = calendar;
		jewishCalendar.setDate(calendar);
		hebrewMonth = jewishCalendar.getJewishMonth();
		hebrewDay = jewishCalendar.getJewishDayOfMonth();
		dayOfWeek = jewishCalendar.getDayOfWeek();
	}

	public void setInIsrael(boolean inIsrael) {
		jewishCalendar.setInIsrael(inIsrael);
	}

	public void setInJerusalem(boolean inJerusalem) {
		jewishCalendar.setIsMukafChoma(inJerusalem);
	}

	/** The default is the Ashkenazi pronunciation (Shavuos), otherwise the Sephardi one (Shavuot). */
	public void setDefaultPronunciation(boolean defaultPronunciation) {
		this.defaultPronunciation = defaultPronunciation;
	}

	/** Gives the day titles in English instead of Hebrew. */
	public void setOverrideLanguage(boolean overrideLanguage) {
		this.overrideLanguage = overrideLanguage;
	}

	public String getHebrewDateEng() {
		return pronounce(formatter(false).format(jewishCalendar), defaultPronunciation);
	}

	public String getHebrewDateHeb() {
		return formatter(true).format(jewishCalendar);
	}

	public boolean hasCandleLighting() {
		return jewishCalendar.hasCandleLighting();
	}

	/** Shabbos or a yom tov that no other one follows. */
	public boolean hasHavdalah() {
		return jewishCalendar.isAssurBemelacha() && !jewishCalendar.isTomorrowShabbosOrYomTov();
	}

	/** The holiday, Rosh Chodesh and omer titles of the day; empty on a plain day. */
	public List<String> getDayTitles() {
		HebrewDateFormatter formatter = formatter(!overrideLanguage);
		List<String> titles = new ArrayList<String>();
		for (String title : new String[] {formatter.formatYomTov(jewishCalendar),
				formatter.formatRoshChodesh(jewishCalendar), formatter.formatOmer(jewishCalendar)}) {
			title = pronounce(title, defaultPronunciation || !overrideLanguage);
			// Lag B'Omer is both a holiday and an omer day.
			if (title.length() > 0 && !titles.contains(title)) {
				titles.add(title);
			}
		}
		return titles;
	}

	static HebrewDateFormatter formatter(boolean hebrew) {
		HebrewDateFormatter formatter = new HebrewDateFormatter();
		formatter.setHebrewFormat(hebrew);
		return formatter;
	}

	static String pronounce(String text, boolean defaultPronunciation) {
		for (int i = 0; !defaultPronunciation && i < SEPHARDI.length; i += 2) {
			text = text.replace(SEPHARDI[i], SEPHARDI[i + 1]);
		}
		return text;
	}
}
