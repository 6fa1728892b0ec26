/*
 * Runs the location search screen. The user either types a place and presses the keyboard's search
 * action, or taps the GPS button to build queries from the device's reverse-geocoded addresses.
 * Both paths end in startSearch, which hides the list behind a progress bar and passes the names
 * to GeonamesSearch. GeocodeResultCallback then fills the adapter or shows the no-results text.
 * The helper listener classes read the package-private view fields directly, so onActivityReady
 * must set those fields before any listener fires.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrirex.app.FragmentState;
import com.zenrirex.location.LocationTracker;
import com.zenrirex.siddurlib.settings.GeonamesSearch;
import com.zenrirex.util.UiHelper;

import java.util.Locale;

/**
 * This fragment is used to search for a location. A search
 * can happen by searching for text, or by using the phone
 * GPS.
 * 
 * @see LocationEditFragment
 * @see GeonamesSearch
 * 
 */
public class LocationSearchFragment extends BaseLocationFragment {
	
	private ImageView gpsButton;
	private ProgressBar gpsProgress;
	EditText locationEdit;
	ListView resultList;
	ProgressBar progressList;
	TextView noResultsView;

	LocationListAdapter resultAdapter;

	@Override
	public String getTitle(Context context) {
		return context.getString(ResourceIds.find_location);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.fragment_location_search, container, false);
	}

	@Override
	protected void onActivityReady(Bundle savedInstanceState, FragmentState state) {
		super.onActivityReady(savedInstanceState, state);

		// Get our UI elements
		gpsButton = (ImageView) findView(IdResources.siddurlib_btn_gps);
		gpsProgress = (ProgressBar) findView(IdResources.siddurlib_progress_gps);
		
		locationEdit = (EditText) findView(IdResources.siddurlib_editText_location);
		resultList = (ListView) findView(IdResources.siddurlib_listView1);
		progressList = (ProgressBar) findView(IdResources.siddurlib_progress_list);
		noResultsView = (TextView) findView(IdResources.siddurlib_tv_noResults);

		// The adapter, listeners and instructions are set up only for a newly inflated view. A
		// reused view keeps its earlier list and listeners; a new adapter here would clear the
		// last results.
		if (!state.viewReused) {
			// Instructions
			noResultsView.setVisibility(View.VISIBLE);
			noResultsView.setText(ResourceIds.location_search_instructions);
			
			// Setup our list
			resultAdapter = new LocationListAdapter(this);
			resultList.setAdapter(resultAdapter);

			// Set click listeners
			resultList.setOnItemClickListener(new SearchResultClickListener(this));
			gpsButton.setOnClickListener(new GpsClickListener(this));
			locationEdit.setOnEditorActionListener(new SearchActionListener(this));

			// Show keyboard
			locationEdit.post(new ShowKeyboardRunnable(this));
		}
		
		// Also called here so the GPS icon matches the tracker state when the screen first
		// appears.
		onPostTransition();
	}
	
	@Override
	public void onPostTransition() {
		super.onPostTransition();

		// The icon shows "found" only when both a last location and an address list exist. If
		// there is no location manager, the icon is left as it is.
		if (getLocationManager() != null) {
			if (getLocationManager().locationTracker.getLastLocation() == null ||
					getLocationManager().locationTracker.getAddresses() == null) {
				gpsButton.setImageResource(DrawableIds.ic_action_location_off);
			} else {
				gpsButton.setImageResource(DrawableIds.ic_action_location_found);
			}
		}
	}

	/**
	 * Each entry in names is a separate query, sent together with the default locale's country and
	 * language codes, such as "US" and "en".
	 */
	void startSearch(String[] names) {
		// Close the keyboard
		UiHelper.hideKeyboard(activity);

		// Hide the list and show a loading icon
		resultList.setVisibility(View.GONE);
		progressList.setVisibility(View.VISIBLE);
		noResultsView.setVisibility(View.INVISIBLE);

		// Search Geonames for matching location(s)
		String country = Locale.getDefault().getCountry();
		String language = Locale.getDefault().getLanguage();

		// The final state is GONE, not the INVISIBLE set above, so the hidden message takes no
		// layout space while the search runs.
		progressList.setVisibility(View.VISIBLE);
		noResultsView.setVisibility(View.GONE);

		GeonamesSearch.searchGeonames(names, country, language, new GeocodeResultCallback(this));
	}

	/**
	 * Called when the GPS button is clicked. We search using the
	 * addresses found for the current GPS information we have.
	 */
	final void searchByGps() {
		// Unlike onPostTransition, an empty address list also counts as having no GPS data,
		// because the first address is read below.
		if (getLocationManager().locationTracker.getLastLocation() == null ||
				getLocationManager().locationTracker.getAddresses() == null ||
				getLocationManager().locationTracker.getAddresses().size() == 0) {
			gpsButton.setImageResource(DrawableIds.ic_action_location_off);

			// The provider error appears only while the fragment is visible on screen.
			if (isVisible())
				getLocationManager().locationTracker.showProviderError();

			return;
		}

		gpsButton.setImageResource(DrawableIds.ic_action_location_found);

		// The first address fills the text box, so the user can see what is being searched.
		locationEdit.setText(LocationTracker.formatAddress(getLocationManager().locationTracker.getAddresses().get(0)));

		String[] names = new String[getLocationManager().locationTracker.getAddresses().size()];

		for (int i = 0; i < names.length; i++) {
			String city = getLocationManager().locationTracker.getAddresses().get(i).getLocality();
			String street = getLocationManager().locationTracker.getAddresses().get(i).getSubLocality();
			String zip = getLocationManager().locationTracker.getAddresses().get(i).getPostalCode();
			String country = getLocationManager().locationTracker.getAddresses().get(i).getCountryCode();
			String state = getLocationManager().locationTracker.getAddresses().get(i).getAdminArea();

			// Parts are joined by spaces in the order street, city, state, zip, country, and null
			// parts are skipped. For example, city "Paris" and country "FR" with the rest null
			// give "Paris FR".
			names[i] = "";

			if (street != null) names[i] += " " + street;
			if (city != null) names[i] += " " + city;
			if (state != null) names[i] += " " + state;
			if (zip != null) names[i] += " " + zip;
			if (country != null) names[i] += " " + country;

			// trim removes the leading space that each appended part adds.
			names[i] = names[i].trim();
		}

		startSearch(names);
	}
}
