package com.zenrirex.jewishutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;

/** The Hebrew date texts, candle lighting / havdalah days, day titles and parashiyot the screens show. */
@RunWith(RobolectricTestRunner.class)
public class JewishDateTest {

	private static JewishDate date(int year, int month, int day, boolean inIsrael) {
		JewishDate date = new JewishDate();
		date.setInIsrael(inIsrael);
		date.setDate(new GregorianCalendar(year, month - 1, day));
		return date;
	}

	@Test
	public void hebrewDateTextsInBothPronunciations() {
		JewishDate pesach = date(2024, 4, 23, false);
		assertEquals(1, pesach.hebrewMonth);
		assertEquals(15, pesach.hebrewDay);
		assertEquals(java.util.Calendar.TUESDAY, pesach.dayOfWeek);
		assertEquals("15 Nissan, 5784", pesach.getHebrewDateEng());
		assertEquals("ט״ו ניסן תשפ״ד", pesach.getHebrewDateHeb());
		pesach.setDefaultPronunciation(false);
		assertEquals("15 Nisan, 5784", pesach.getHebrewDateEng());
		assertEquals("ט״ו ניסן תשפ״ד", pesach.getHebrewDateHeb());
	}

	@Test
	public void candleLightingAndHavdalahDays() {
		// Friday, Erev Pesach, and the first day of Pesach outside Israel (a second day follows).
		assertTrue(date(2024, 4, 19, false).hasCandleLighting());
		assertTrue(date(2024, 4, 22, false).hasCandleLighting());
		assertTrue(date(2024, 4, 23, false).hasCandleLighting());
		assertFalse(date(2024, 4, 23, true).hasCandleLighting());
		assertFalse(date(2024, 4, 17, false).hasCandleLighting());

		// Havdalah ends Shabbos and the last day of a yom tov, not a day another one follows.
		assertTrue(date(2024, 5, 4, false).hasHavdalah());
		assertFalse(date(2024, 5, 3, false).hasHavdalah());
		assertFalse(date(2024, 4, 23, false).hasHavdalah());
		assertTrue(date(2024, 4, 23, true).hasHavdalah());
		assertTrue(date(2024, 4, 24, false).hasHavdalah());
		assertFalse(date(2024, 4, 25, false).hasHavdalah());
	}

	@Test
	public void dayTitlesForHolidaysRoshChodeshAndOmer() {
		assertEquals(Collections.singletonList("פסח"), date(2024, 4, 23, false).getDayTitles());
		assertEquals(Arrays.asList("ראש חודש אייר", "ט״ז בעומר"), date(2024, 5, 9, false).getDayTitles());
		// Lag BaOmer is both the holiday and the omer day: listed once.
		assertEquals(Collections.singletonList("ל״ג בעומר"), date(2024, 5, 26, false).getDayTitles());
		assertEquals(Collections.emptyList(), date(2024, 7, 10, false).getDayTitles());

		JewishDate english = date(2024, 12, 31, false);
		english.setOverrideLanguage(true);
		assertEquals(Arrays.asList("Chanukah 6", "Rosh Chodesh Teves"), english.getDayTitles());
		JewishDate shavuot = date(2024, 6, 12, false);
		shavuot.setOverrideLanguage(true);
		assertEquals(Collections.singletonList("Shavuos"), shavuot.getDayTitles());
		shavuot.setDefaultPronunciation(false);
		assertEquals(Collections.singletonList("Shavuot"), shavuot.getDayTitles());
	}

	@Test
	public void parashaOfTheDayOrTheComingShabbatAndNoneOnAHolidayShabbat() {
		ParashaCalculator parasha = new ParashaCalculator();
		parasha.setDate(date(2024, 5, 4, false));
		assertEquals("אחרי מות", parasha.getParasha());
		assertEquals("Achrei Mos", parasha.getParashaEnglish());
		JewishDate wednesday = date(2024, 5, 1, false);
		wednesday.setDefaultPronunciation(false);
		parasha.setDate(wednesday);
		assertEquals("אחרי מות", parasha.getParasha());
		assertEquals("Acharei Mot", parasha.getParashaEnglish());

		// Shabbat 2022-04-23 is the last day of Pesach outside Israel, a plain Shabbat in Israel.
		parasha.setDate(date(2022, 4, 20, false));
		assertNull(parasha.getParasha());
		assertNull(parasha.getParashaEnglish());
		parasha.setDate(date(2022, 4, 23, true));
		assertEquals("Achrei Mos", parasha.getParashaEnglish());
	}
}
