/*
 * Click handler for a dialog button that keeps a reference to the date picker dialog, and its
 * onClick leaves the dialog's date and callback untouched.
 */
package com.zenrirex.siddurlib;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final JewishDatePickerDialog dialog;

    CancelListener(JewishDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
    }
}
