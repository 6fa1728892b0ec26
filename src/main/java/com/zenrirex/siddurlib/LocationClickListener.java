/*
 * When tapped, opens LocationsFragment from the zmanim screen. It passes whether adding and
 * editing locations is allowed, reading that flag from the fragment at click time.
 */
package com.zenrirex.siddurlib;

import android.os.Bundle;
import android.view.View;

class LocationClickListener implements View.OnClickListener {
	
	LocationClickListener(ZmanimFragment fragment) {
		this.zmanimFragment = fragment;
	}

	final ZmanimFragment zmanimFragment;

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION", zmanimFragment.allowAddEditLocation);
		zmanimFragment.navigateTo(LocationsFragment.class, bundle);
	}
}
