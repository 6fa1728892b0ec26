/*
 * Dialog button handler that cancels the dialog, so the dialog's cancel listener runs.
 */
package com.zenrirex.gcm;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
