/*
 * Passes date changes from the Gregorian picker page to the owning dialog, reaching it through the
 * pager adapter and calling setDate with the new year, month and day.
 */
package com.zenrirex.siddurlib;

import com.zenrirex.jewishutil.CustomDatePicker;
import com.zenrirex.jewishutil.OnDateChangedListener;

class DatePickerChangeListener implements OnDateChangedListener {
    final DatePagerAdapter pagerAdapter;

    DatePickerChangeListener(DatePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onDateChanged(CustomDatePicker datePicker, int year, int month, int day) {
        this.pagerAdapter.dialog.setDate(year, month, day);
    }
}
