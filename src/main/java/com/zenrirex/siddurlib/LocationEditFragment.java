/*
 * Shows a form for one location passed in the fragment arguments. On the Done menu item it writes
 * the edited values back into that same LocationInfo, saves it to the rb_location table, gives it
 * to the location manager and returns to LocationsFragment. onActivityReady binds the views and
 * fills them from the object, and onOptionsItemSelected reads them back, so both the views and the
 * location field must be set before Done is handled. The time zone spinner holds every ID from
 * TimeZone.getAvailableIDs, shown by display name through TimeZoneAdapter.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenrirex.app.FragmentState;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.DBProvider_SiddurLib;
import com.zenrirex.siddurlib.db.SiddurTable;

import java.util.Date;
import java.util.TimeZone;

public class LocationEditFragment extends BaseLocationFragment {

	private EditText locationName;
	private CheckBox inIsrael;
	private EditText latitude;
	private EditText longitude;
	private EditText elevation;
	private EditText candleOffset;
	private Spinner timeZoneSpinner;

	private TimeZoneAdapter timeZoneAdapter;

	/**
	 * This is the object being edited: the Done handler changes it in place and saves this same
	 * instance.
	 */
	private LocationInfo location;

	@Override
	public String getTitle(Context context) {
		return context.getString(ResourceIds.edit_location);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.fragment_location_edit, container, false);
	}

	@Override
	protected void onActivityReady(Bundle savedInstanceState, FragmentState state) {
		super.onActivityReady(savedInstanceState, state);

		locationName = (EditText) getView().findViewById(IdResources.siddurlib_editText_locName);
		inIsrael = (CheckBox) getView().findViewById(IdResources.siddurlib_switch_inIsrael);
		latitude = (EditText) getView().findViewById(IdResources.siddurlib_editText_latitude);
		longitude = (EditText) getView().findViewById(IdResources.siddurlib_editText_longitude);
		elevation = (EditText) getView().findViewById(IdResources.siddurlib_editText_elevation);
		candleOffset = (EditText) getView().findViewById(IdResources.siddurlib_editText_candleOffset);
		timeZoneSpinner = (Spinner) getView().findViewById(IdResources.siddurlib_spinner_timeZone);

		// "loc" must match the key SearchResultClickListener puts in the bundle, and every field
		// below reads from it, so the argument must be present.
		location = (LocationInfo) getArguments().getSerializable("loc");

		// Set fields to location value
		locationName.setText(location.name);
		latitude.setText(Double.toString(location.latitude));
		longitude.setText(Double.toString(location.longitude));
		elevation.setText(Double.toString(location.elevation));
		// A missing offset shows as an empty box rather than "null", and the Done handler later
		// turns that empty text into 0.
		candleOffset.setText(location.candleLightingOffset == null ? "" : Integer.toString(location.candleLightingOffset));
		// Boolean.TRUE.equals treats a null inIsrael as unchecked instead of failing on unboxing.
		inIsrael.setChecked(Boolean.TRUE.equals(location.inIsrael));

		timeZoneAdapter = new TimeZoneAdapter(this,
				activity, android.R.layout.simple_dropdown_item_1line, TimeZone.getAvailableIDs());

		timeZoneSpinner.setAdapter(timeZoneAdapter);
		// ArrayAdapter.getPosition searches the ID array passed to the constructor, not the
		// display names that getItem returns.
		timeZoneSpinner.setSelection(timeZoneAdapter.getPosition(location.timeZone));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(MenuResources.menu_with_done, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == IdResources.menu_done) {
			// Save the location to the database
			location.name = locationName.getText().toString();
			// Each numeric field is parsed on its own. Text that does not parse, including an
			// empty box, stores 0 instead of the old value; for example, latitude "abc" becomes
			// 0.0.
			try {
				location.latitude = Double.valueOf(latitude.getText().toString());
			} catch (Exception e) {
				location.latitude = 0.0;
			}
			
			try {
				location.longitude = Double.valueOf(longitude.getText().toString());
			} catch (Exception e) {
				location.longitude = 0.0;
			}
			
			try {
				location.elevation = Double.valueOf(elevation.getText().toString());
			} catch (Exception e) {
				location.elevation = 0.0;
			}
			
			try {
				location.candleLightingOffset = Integer.valueOf(candleOffset.getText().toString());
			} catch (Exception e) {
				location.candleLightingOffset = 0;
			}
			
			location.inIsrael = inIsrael.isChecked();
			// Reads the raw ID, not the display name, so the stored value is one that
			// TimeZone.getTimeZone accepts.
			location.timeZone = timeZoneAdapter.getTimeZoneId(timeZoneSpinner.getSelectedItemPosition());
			location.dateModified = DateFormats.dateTimeFormat.format(new Date());

			// The save happens before the sort-order update, which selects the row by
			// location.rowId.
			location.saveTo(activity, SiddurTable.rb_location.getUri());
			
			// If the highest existing sort_order is 4, this row gets 5. The SQL runs through the
			// provider's raw-query URI, and the returned cursor is closed at once.
			if (location.sortOrder == null) {
				// A location without a sort order goes to the end of the list in the DB
				String sql = "UPDATE rb_location set sort_order = ((SELECT max(sort_order) FROM rb_location)+1) WHERE _id = " + 
					Integer.toString(location.rowId);
				activity.getContentResolver().query(DBProvider_SiddurLib.getRawQueryUri(), null, sql, null, null).close();
			}
			
			getLocationManager().setLocation(location);

			popBackTo(LocationsFragment.class);
		}

		// Every item, Done included, still reaches the superclass handler.
		return super.onOptionsItemSelected(item);
	}

}
