package com.zenrirex.widget;

import java.util.Date;

/**
 * Hears of a DayPagerAdapter's date choices.
 */
public interface CalendarListener {

    void onDateSelected(Date date);

    /** Asked to let the user pick a date, starting from year, month (0-based), day. */
    boolean onDateLongClick(int year, int month, int day);
}
