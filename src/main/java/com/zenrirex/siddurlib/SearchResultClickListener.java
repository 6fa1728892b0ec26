/*
 * Opens LocationEditFragment for the tapped search result, passing the LocationInfo under the
 * "loc" key that the edit fragment reads from its arguments.
 */
package com.zenrirex.siddurlib;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenrirex.location.LocationInfo;

class SearchResultClickListener implements OnItemClickListener {

	final LocationSearchFragment fragment;

	SearchResultClickListener(LocationSearchFragment locationFragment) {
		fragment = locationFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// getItemAtPosition goes through the adapter's getItem, which returns the LocationInfo for
		// that row.
		LocationInfo location = (LocationInfo) parent.getItemAtPosition(position);

		Bundle bundle = new Bundle();
		bundle.putSerializable("loc", location);
		fragment.navigateTo(LocationEditFragment.class, bundle);
	}
}
