/*
 * Stores response JSON text by key in one private SharedPreferences file; get returns null for
 * unknown keys, put writes synchronously with commit, and clear removes every entry at once.
 */
package com.zenrirex.api;

import android.content.Context;
import android.content.SharedPreferences;

public class ResponseCache {
	
	private static final String PREF_KEY = "UniRestApiResponseCache";
	
	public static String get(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		return prefs.getString(key, null);
	}
	
	public static void put(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}

	public static void clear(Context context){
		SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		prefs.edit().clear().commit();
	}

}
