/*
 * Button handler that cancels its dialog, which in turn fires any cancel listener set on that
 * dialog.
 */
package com.lorlazo.app;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
