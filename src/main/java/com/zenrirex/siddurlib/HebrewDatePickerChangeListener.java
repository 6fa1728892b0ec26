/*
 * Passes date changes from the Hebrew picker page to the dialog's setDate, the same path the
 * Gregorian picker's listener uses, so both pickers report through one dialog method.
 */
package com.zenrirex.siddurlib;

import com.zenrirex.jewishutil.CustomHebrewDatePicker;
import com.zenrirex.jewishutil.OnHebrewDateChangedListener;

class HebrewDatePickerChangeListener implements OnHebrewDateChangedListener {
    final DatePagerAdapter pagerAdapter;

    HebrewDatePickerChangeListener(DatePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onDateChanged(CustomHebrewDatePicker datePicker, int year, int month, int day) {
        this.pagerAdapter.dialog.setDate(year, month, day);
    }
}
