/*
 * Lets a tap on an upcoming-list row select that row's date in the dialog, splitting the stored
 * Date into Calendar year, month and day for setDate.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;
import java.util.Date;

class UpcomingItemClickListener implements AdapterView.OnItemClickListener {

    final UpcomingDatesTask task;

    UpcomingItemClickListener(UpcomingDatesTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are ignored. Other positions are offset by the header count to index dates.
        if (position >= task.dialog.listView.getHeaderViewsCount()) {
            Date date = this.task.dialog.dates.get(position - task.dialog.listView.getHeaderViewsCount());
            // Calendar.getInstance uses the default time zone, the same way UpcomingAdapter reads
            // these dates for highlighting.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            task.dialog.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
    }
}
