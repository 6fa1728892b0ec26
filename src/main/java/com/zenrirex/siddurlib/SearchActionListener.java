/*
 * Starts a one-name search from the location text box when the keyboard's search action is
 * pressed.
 */
package com.zenrirex.siddurlib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchActionListener implements OnEditorActionListener {

	final LocationSearchFragment fragment;

	SearchActionListener(LocationSearchFragment locationFragment) {
		fragment = locationFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// If the search action was pressed, then perform a search
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.startSearch(new String[] { fragment.locationEdit.getText().toString() } );
		} else {
			// Returning false for other actions, such as Done or Next, leaves them to default
			// handling. Returning true marks the search action as consumed.
			return false;
		}

		return true;
	}
}
