/*
 * List adapter for the upcoming-dates page that reads the parallel dialog.titles and dialog.dates
 * lists rather than the ArrayAdapter's own items. Each row shows a title and its short-formatted
 * date, and the row gets a gray background when its date matches the dialog's selected day.
 */
package com.zenrirex.siddurlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Calendar;

class UpcomingAdapter extends ArrayAdapter<String> {

    final JewishDatePickerDialog dialog;
    /**
     * A single reused Calendar turns each row's Date into fields for the comparison.
     */
    private final Calendar calendar;
    private final int highlightColor;
    private final int transparentColor;

    public UpcomingAdapter(JewishDatePickerDialog dialog) {
        super(dialog.getContext(), 0);
        this.calendar = Calendar.getInstance();
        this.highlightColor = getContext().getResources().getColor(android.R.color.darker_gray);
        this.transparentColor = getContext().getResources().getColor(android.R.color.transparent);
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // The count follows titles, so titles and dates must stay the same length.
        return dialog.titles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(LayoutResources.item_luach_upcoming, parent, false);
        }
        TextView text1 = (TextView) view.findViewById(IdResources.text1);
        TextView text2 = (TextView) view.findViewById(IdResources.text2);
        text1.setText(dialog.titles.get(position));
        text2.setText(DateFormats.shortDateFormat.format(dialog.dates.get(position)));
        calendar.setTime(dialog.dates.get(position));
        // Day, month and year are compared separately, ignoring time of day, and dialog.month is
        // compared with Calendar.MONTH, the same field that setDate receives from an upcoming-list
        // click.
        if ((calendar.get(Calendar.DAY_OF_MONTH) == dialog.day) &&
                (calendar.get(Calendar.MONTH) == dialog.month) &&
                (calendar.get(Calendar.YEAR) == dialog.year)) {
            view.setBackgroundColor(highlightColor);
        } else {
            view.setBackgroundColor(transparentColor);
        }
        return view;
    }
}
