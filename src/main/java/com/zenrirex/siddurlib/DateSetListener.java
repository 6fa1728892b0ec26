/*
 * Reports the year, month and day the dialog currently holds to the registered date-set callback
 * when its button is clicked; with no callback registered the click does nothing.
 */
package com.zenrirex.siddurlib;

import android.content.DialogInterface;

class DateSetListener implements DialogInterface.OnClickListener {

    final JewishDatePickerDialog dialog;

    DateSetListener(JewishDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        if (dialog.dateSetListener != null) {
            this.dialog.dateSetListener.onDateSet(null, this.dialog.year, this.dialog.month, this.dialog.day);
        }
    }

}
