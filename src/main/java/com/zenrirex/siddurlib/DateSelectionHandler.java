/*
 * Reacts to calendar widget events: a long press on a day opens a JewishDatePickerDialog set to
 * that day, and the picked date comes back through a DatePickerCallback to the fragment's adapter.
 */
package com.zenrirex.siddurlib;

import com.zenrirex.widget.CalendarListener;

import java.util.Date;

class DateSelectionHandler implements CalendarListener
{

    final ZmanimFragment fragment;

    DateSelectionHandler(ZmanimFragment  zmanimFragment)
    {
        fragment = zmanimFragment;
    }

    /**
     * A plain selection is ignored; only a long press does anything in this listener.
     */
    @Override
    public void onDateSelected(final Date selectedDate)
    {
    }

    @Override
    public boolean onDateLongClick(final int year, final int month, final int day)
    {
        // A new callback is made for each long press, holding this handler so it can reach
        // fragment.adapter.
        final DatePickerCallback dateCallback = new DatePickerCallback(this);
        final JewishDatePickerDialog dateDialog = new JewishDatePickerDialog(fragment.activity,
            dateCallback, year, month, day, false, true);
        dateDialog.show();
        return true;
    }
}
