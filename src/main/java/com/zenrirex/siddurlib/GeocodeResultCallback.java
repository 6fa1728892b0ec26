/*
 * Receives the result of the Geonames search started by LocationSearchFragment.startSearch and
 * switches the fragment's views to match: found locations fill the list in place of the progress
 * bar, and an empty result shows a no-results message instead.
 */
package com.zenrirex.siddurlib;

import android.view.View;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.settings.ResultCallback;

import java.util.List;

class GeocodeResultCallback implements ResultCallback<List<LocationInfo>> {

	final LocationSearchFragment fragment;

	GeocodeResultCallback(LocationSearchFragment locationFragment) {
		fragment = locationFragment;
	}

	@Override
	public void onSuccess(List<LocationInfo> locations) {
		fragment.resultAdapter.setLocations(locations);
		fragment.resultList.setVisibility(View.VISIBLE);
		fragment.progressList.setVisibility(View.GONE);
	}

	@Override
	public void onEmpty() {
		// Null makes getCount return 0, so any earlier results disappear.
		fragment.resultAdapter.setLocations(null);
		fragment.resultList.setVisibility(View.GONE);
		fragment.progressList.setVisibility(View.GONE);
		fragment.noResultsView.setText(ResourceIds.no_results);
		fragment.noResultsView.setVisibility(View.VISIBLE);
	}
}
