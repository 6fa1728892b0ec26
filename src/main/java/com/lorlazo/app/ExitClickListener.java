/*
 * Finishes the activity when the dialog button it is set on is pressed, whichever button that is.
 */
package com.lorlazo.app;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
