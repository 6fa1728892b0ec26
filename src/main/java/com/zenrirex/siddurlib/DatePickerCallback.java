/*
 * Turns the year, month and day picked in a date dialog into a Date and hands it to the adapter of
 * the fragment reached through the stored handler.
 */
package com.zenrirex.siddurlib;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerCallback implements DatePickerDialog.OnDateSetListener
{

    final DateSelectionHandler  handler;

    DatePickerCallback(DateSelectionHandler selectionHandler)
    {
        handler = selectionHandler;
    }

    @Override
    public void onDateSet(final DatePicker view, final int y, final int m, final int d)
    {
        // The Calendar starts at the current moment, so the result keeps the current time of day.
        // m is stored in Calendar.MONTH unchanged, so it must be zero-based (0 is January). The
        // Calendar is lenient, so m = 1 with d = 30 gives a day early in the next month.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, y);
        c.set(Calendar.MONTH, m);
        c.set(Calendar.DAY_OF_MONTH, d);
        handler.fragment.adapter.setDate(c.getTime(), true, true);
    }
}
