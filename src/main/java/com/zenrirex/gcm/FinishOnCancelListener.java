/*
 * Closes the given activity when a dialog is cancelled, so that cancelling the Play Services error
 * dialog also ends the screen behind it.
 */
package com.zenrirex.gcm;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;
    FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
