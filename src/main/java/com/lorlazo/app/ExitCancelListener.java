/*
 * Finishes the activity when the dialog it is attached to is cancelled, for example with the Back
 * key.
 */
package com.lorlazo.app;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
	final MainActivity activity;

	ExitCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
