/*
 * Runs through locationEdit.post from LocationSearchFragment, so it executes on the UI thread
 * after the current view setup finishes.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the location field and shows the soft keyboard.
 */
class ShowKeyboardRunnable implements Runnable {

	final LocationSearchFragment fragment;

	ShowKeyboardRunnable(LocationSearchFragment locationFragment) {
		this.fragment = locationFragment;
	}

	@Override
	public void run() {
		fragment.locationEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager)
				fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks this as a request the user did not make directly, so the input
		// method may decline it.
		imm.showSoftInput(fragment.locationEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
