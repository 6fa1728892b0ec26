/*
 * Forwards clicks on the GPS button to the fragment, which searches using the device's last known
 * addresses.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.view.View.OnClickListener;

class GpsClickListener implements OnClickListener {

	final LocationSearchFragment fragment;

	GpsClickListener(LocationSearchFragment locationFragment) {
		fragment = locationFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchByGps();
	}
}
