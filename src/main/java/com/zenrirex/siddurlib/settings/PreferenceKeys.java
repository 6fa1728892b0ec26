/*
 * Translates between the names stored by preference screens and the names used by the settings
 * layer, and groups setting names into three lists. The static block fills all five collections
 * once when the class loads, before toPrefKey can read them. toPrefKey looks a setting name up in
 * settingToPref and falls back to the name itself, so a key without an entry passes through
 * unchanged.
 */
package com.zenrirex.siddurlib.settings;

import java.util.ArrayList;
import java.util.HashMap;

public class PreferenceKeys 
{
	/**
	 * Holds setting-side names, the values of prefToSetting rather than pref_ keys: split_view,
	 * not pref_splitView.
	 */
	public static ArrayList<String> formulaKeys = new ArrayList<String>();
	/**
	 * Seven setting names. One of them, prompt for registration, contains spaces and has no ical_
	 * prefix; it maps to pref_promptForRegistration.
	 */
	public static ArrayList<String> icalKeys = new ArrayList<String>();
	/**
	 * Six of icalKeys' seven names, in their own order, without prompt for registration.
	 */
	public static ArrayList<String> icalDisplayKeys = new ArrayList<String>();
	/**
	 * Maps a preference key to a setting key. The ical_ keys and a few others map to themselves,
	 * while the pref_ keys map to differently named settings.
	 */
	private static HashMap<String, String> prefToSetting = new HashMap<String, String>();
	/**
	 * Maps a setting key to a preference key and holds every pair of prefToSetting reversed, 46 in
	 * each map. A key added to one map needs its mirror in the other, or the two directions
	 * disagree.
	 */
	private static HashMap<String, String> settingToPref = new HashMap<String, String>();
	
	static
	{
		formulaKeys.add("split_view");
		formulaKeys.add("r_taam_formula");
		formulaKeys.add("tzais_formula");
		formulaKeys.add("distance_measurement");
		
		icalKeys.add("ical_is_ashkenazis");
		icalKeys.add("ical_is_hebrew");
		icalKeys.add("prompt for registration");
		icalKeys.add("ical_in_israel");
		icalKeys.add("ical_show_parsha");
		icalKeys.add("ical_show_holidays");
		icalKeys.add("ical_show_hebrew_dates");
		
		icalDisplayKeys.add("ical_show_holidays");
		icalDisplayKeys.add("ical_show_parsha");
		icalDisplayKeys.add("ical_is_hebrew");
		icalDisplayKeys.add("ical_is_ashkenazis");
		icalDisplayKeys.add("ical_in_israel");
		icalDisplayKeys.add("ical_show_hebrew_dates");
		
		prefToSetting.put("ical_show_holidays", "ical_show_holidays");
		prefToSetting.put("ical_show_parsha", "ical_show_parsha");
		prefToSetting.put("ical_in_israel", "ical_in_israel");
		prefToSetting.put("ical_show_hebrew_dates", "ical_show_hebrew_dates");
		prefToSetting.put("ical_alert_when", "ical_alert_when");
		prefToSetting.put("ical_is_ashkenazis", "ical_is_ashkenazis");
		prefToSetting.put("ical_is_hebrew", "ical_is_hebrew");
		prefToSetting.put("ical_alert_time", "ical_alert_time");
		prefToSetting.put("ical_date_updated", "ical_date_updated");
		prefToSetting.put("ical_is_enabled", "ical_is_enabled");
		// Unlike its neighbours, this entry is not an identity: the preference key adds a pref_
		// prefix to minyan_now.
		prefToSetting.put("pref_minyan_now", "minyan_now");
		prefToSetting.put("my_hebrew_name", "my_hebrew_name");
		prefToSetting.put("show_pesukim_amidah", "show_pesukim_amidah");
		prefToSetting.put("name_verse_initials", "name_verse_initials");
		
		
		// The setting name, spaces included, is the same string listed in icalKeys.
		prefToSetting.put("pref_promptForRegistration", "prompt for registration");

		// General Settings
		prefToSetting.put("pref_defaultNusach", "default_nusach");
		prefToSetting.put("pref_menuLanguage", "menu_language");
		prefToSetting.put("pref_splitView", "split_view");
		prefToSetting.put("pref_inIsrael", "in_israel");
		prefToSetting.put("pref_inJerusalem", "in_jerusalem");
		// is_ashkenazis is a separate setting from ical_is_ashkenazis, which maps to itself.
		prefToSetting.put("pref_pronunciation", "is_ashkenazis");
		prefToSetting.put("pref_smartSiddur", "auto_siddur");
		prefToSetting.put("pref_showNikud", "show_nikud");
		prefToSetting.put("pref_preventSleepMode", "prevent_sleep_mode");
		prefToSetting.put("pref_hallelYomHaAtzmaut", "hallel_yom_haatzmaut");
		prefToSetting.put("pref_allowAutoRotation", "allow_rotation");
		prefToSetting.put("pref_fullJustify", "full_justify");
		prefToSetting.put("pref_sefardiCustom", "sefardi_custom");
		
		prefToSetting.put("pref_misheberach", "siddur_mishaberach");
		prefToSetting.put("pref_optionalPrayers", "optional_prayers");
		prefToSetting.put("pref_publicMisheberach", "include_public_mishaberach_list");
		prefToSetting.put("pref_publicMisheberachAmt", "amt_public_mishaberach_list");
		prefToSetting.put("pref_hideEnglishUpgrade", "hide_english_upgrade");
		prefToSetting.put("pref_hideHolidayPopup", "hide_holiday_popup");
		prefToSetting.put("pref_tachanunTishrei", "tachanun_tishrei");
		prefToSetting.put("pref_showOnMap", "show_on_map");
		
		// Zmanim Settings
		prefToSetting.put("pref_candleLightingOffset", "candle_lighting_offset");
		prefToSetting.put("pref_havdalahOffset", "havdalah_offset");
		prefToSetting.put("pref_posek", "zmanim_posek");
		prefToSetting.put("pref_zmanim_formula", "zmanim_formula");
		prefToSetting.put("pref_tzaisFormula", "tzais_formula");
		// The two sides are spelled differently: rTam in the preference key and r_taam in the
		// setting name that formulaKeys lists.
		prefToSetting.put("pref_rTamFormula", "r_taam_formula");
		
		prefToSetting.put("pref_autoUpdate", "minyanim_auto_updates");
		prefToSetting.put("pref_distanceMeasurement", "distance_measurement");
		// The two names share no word, so a rename needs a search on both sides.
		prefToSetting.put("pref_limitToDistance", "minyanim_miles");
		prefToSetting.put("pref_mizrach_formula", "mizrach_formula");
		
		// Reverse Map
		settingToPref.put("ical_show_holidays", "ical_show_holidays");
		settingToPref.put("ical_show_parsha", "ical_show_parsha");
		settingToPref.put("ical_in_israel", "ical_in_israel");
		settingToPref.put("ical_show_hebrew_dates", "ical_show_hebrew_dates");
		settingToPref.put("ical_alert_when", "ical_alert_when");
		settingToPref.put("ical_is_ashkenazis", "ical_is_ashkenazis");
		settingToPref.put("ical_is_hebrew", "ical_is_hebrew");
		settingToPref.put("ical_alert_time", "ical_alert_time");
		settingToPref.put("ical_date_updated", "ical_date_updated");
		settingToPref.put("ical_is_enabled", "ical_is_enabled");
		settingToPref.put("minyan_now", "pref_minyan_now");
		settingToPref.put("my_hebrew_name", "my_hebrew_name");
		settingToPref.put("show_pesukim_amidah", "show_pesukim_amidah");
		settingToPref.put("name_verse_initials", "name_verse_initials");
		
		settingToPref.put("prompt for registration", "pref_promptForRegistration");

		settingToPref.put("default_nusach", "pref_defaultNusach");
		settingToPref.put("menu_language", "pref_menuLanguage");
		settingToPref.put("split_view", "pref_splitView");
		settingToPref.put("in_israel", "pref_inIsrael");
		settingToPref.put("in_jerusalem", "pref_inJerusalem");
		settingToPref.put("is_ashkenazis", "pref_pronunciation");
		settingToPref.put("auto_siddur", "pref_smartSiddur");
		settingToPref.put("show_nikud", "pref_showNikud");
		settingToPref.put("prevent_sleep_mode", "pref_preventSleepMode");
		settingToPref.put("hallel_yom_haatzmaut", "pref_hallelYomHaAtzmaut");
		settingToPref.put("allow_rotation", "pref_allowAutoRotation");
		settingToPref.put("full_justify", "pref_fullJustify");
		settingToPref.put("sefardi_custom", "pref_sefardiCustom");
		
		settingToPref.put("siddur_mishaberach", "pref_misheberach");
		settingToPref.put("optional_prayers", "pref_optionalPrayers");
		settingToPref.put("include_public_mishaberach_list", "pref_publicMisheberach");
		settingToPref.put("amt_public_mishaberach_list", "pref_publicMisheberachAmt");
		settingToPref.put("hide_english_upgrade", "pref_hideEnglishUpgrade");
		settingToPref.put("hide_holiday_popup", "pref_hideHolidayPopup");
		settingToPref.put("tachanun_tishrei", "pref_tachanunTishrei");
		settingToPref.put("show_on_map", "pref_showOnMap");
		
		settingToPref.put("candle_lighting_offset", "pref_candleLightingOffset");
		settingToPref.put("havdalah_offset", "pref_havdalahOffset");
		settingToPref.put("zmanim_posek", "pref_posek");
		settingToPref.put("zmanim_formula", "pref_zmanim_formula");
		settingToPref.put("tzais_formula", "pref_tzaisFormula");
		settingToPref.put("r_taam_formula", "pref_rTamFormula");
		
		settingToPref.put("minyanim_auto_updates", "pref_autoUpdate");
		settingToPref.put("distance_measurement", "pref_distanceMeasurement");
		settingToPref.put("minyanim_miles", "pref_limitToDistance");
		settingToPref.put("mizrach_formula", "pref_mizrach_formula");
	}
	
	/**
	 * "is_ashkenazis" gives "pref_pronunciation" and "ical_is_hebrew" gives itself through an
	 * identity entry. An unknown key such as "foo" is returned as is, and a null key returns null.
	 */
	public static String toPrefKey(String settingsKey)
	{
		String pref = settingToPref.get(settingsKey);
		if (pref==null)
			pref = settingsKey;
		
		return pref;
	}
}
