/*
 * Holds time zone IDs but shows each one by its long display name in the default locale. The
 * spinner shows readable names, while getTimeZoneId returns the raw ID for storage.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class TimeZoneAdapter extends ArrayAdapter {

	final LocationEditFragment fragment;

	@Override
	public Object getItem(int position) {
		return getTimeZoneName(position);
	}

	public TimeZoneAdapter(LocationEditFragment locationFragment, Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);

		fragment = locationFragment;
	}

	public String getTimeZoneId(int position) {
		return (String) super.getItem(position);
	}

	public String getTimeZoneName(int position) {
		TimeZone timeZone = TimeZone.getTimeZone((String) super.getItem(position));

		// The daylight-time name is used if the zone is in daylight time when this is called, so a
		// label can change with the season.
		return timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), TimeZone.LONG, Locale.getDefault());
	}
}
