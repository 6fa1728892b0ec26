/*
 * Button handler that reports today's date to the dialog's date-set callback and then dismisses
 * the dialog.
 */
package com.zenrirex.siddurlib;

import android.content.DialogInterface;

import com.zenrirex.jewishutil.CalendarUtils;

import java.util.Calendar;

class TodayListener implements DialogInterface.OnClickListener {

    final JewishDatePickerDialog dialog;

    TodayListener(JewishDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // The calendar's source depends on gregorianEnabled: CalendarUtils supplies it when the
        // flag is true, and the default Calendar otherwise.
        final Calendar today = dialog.gregorianEnabled ? CalendarUtils.getCalendar() : Calendar.getInstance();
        if (this.dialog.dateSetListener != null) {
            this.dialog.dateSetListener.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            // The dialog is dismissed only when a callback is registered.
            this.dialog.dismiss();
        }
    }
}
