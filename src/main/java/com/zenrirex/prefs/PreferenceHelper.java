/*
 * Opens the activity's private shared-preferences file under the given name and exposes it as a
 * final field that callers read and edit directly.
 */
package com.zenrirex.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zenrirex.app.ActivityHost;

/**
 * Holds the named preference file of an activity.
 */
public class PreferenceHelper {
	public final SharedPreferences preferences;

	public PreferenceHelper(ActivityHost activity, Bundle savedInstanceState, String prefName) {
		preferences = activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}
}
