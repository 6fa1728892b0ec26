/*
 * Builds the upcoming-dates list off the main thread: doInBackground fills the dialog's titles and
 * dates lists, and onPostExecute attaches an UpcomingAdapter and a click listener to the dialog's
 * list view. For each of the next 365 days it adds every non-deleted luach record whose Hebrew
 * month and day match. It also adds the day titles the JewishDate reports, and on Saturdays the
 * parasha. Titles and dates are always appended in pairs, so index i in one list matches index i
 * in the other.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.database.Cursor;

import com.zenrirex.jewishutil.CalendarUtils;
import com.zenrirex.jewishutil.JewishDate;
import com.zenrirex.jewishutil.ParashaCalculator;
import com.zenrirex.siddurlib.db.SiddurTable;
import com.zenrirex.siddurlib.model.CalendarRecord;
import com.zenrirex.util.ParallelAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class UpcomingDatesTask extends ParallelAsyncTask<Void, Void, Void> {

    final JewishDatePickerDialog dialog;

    UpcomingDatesTask(JewishDatePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return computeUpcoming(voids);
    }

    @Override
    protected void onPostExecute(Void v) {
        showUpcoming(v);
    }

    protected Void computeUpcoming(Void... params) {
        Context context = dialog.getContext();
        Calendar calendar = CalendarUtils.getCalendar();
        JewishDate cal = new JewishDate();
        ParashaCalculator parashaCalculator = new ParashaCalculator();
        boolean inIsrael = Preferences.isInIsrael(context);
        boolean inJerusalem = Preferences.isInJerusalem(context);
        boolean defaultPronunciation = Preferences.isPronunciationDefault(context);
        boolean overrideLanguage = Preferences.isOverrideLanguage(context);
        cal.setInIsrael(inIsrael);
        cal.setInJerusalem(inJerusalem);
        cal.setDefaultPronunciation(defaultPronunciation);
        cal.setOverrideLanguage(overrideLanguage);

        // Fresh lists are assigned before filling, so a rerun of the task starts empty.
        dialog.titles = new ArrayList<String>();
        dialog.dates = new ArrayList<Date>();

        String selection = "isDeleted = ?";
        String[] selectionArgs = new String[]{"0"};
        // Records are queried once, and the cursor is rewound for each day instead of being
        // queried again.
        Cursor results = context.getContentResolver().query(SiddurTable.luach.getUri(), null, selection, selectionArgs, null);
        for (int i = 0; i < 365; i++) {
            // Advancing the calendar before setDate makes the first day tomorrow and the last one
            // 365 days ahead.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            cal.setDate(calendar);

            results.moveToPosition(-1);
            while (results.moveToNext()) {
                CalendarRecord calendarDate = CalendarRecord.fromCursor(CalendarRecord.class, results);
                // Equal months match, along with these cross-matches: record month 12 or 13
                // matches day month 11, and record month 11 matches day month 13.
                if ((cal.hebrewMonth == calendarDate.getAdjustedHebrewMonth(false)) ||
                    ((calendarDate.getAdjustedHebrewMonth(false) == 12) && (cal.hebrewMonth == 11)) ||
                    ((calendarDate.getAdjustedHebrewMonth(false) == 13) && (cal.hebrewMonth == 11)) ||
                    ((calendarDate.getAdjustedHebrewMonth(false) == 11) && (cal.hebrewMonth == 13))) {
                    if (cal.hebrewDay == calendarDate.hebrewDay) {
                        String title = calendarDate.name;
                        Date date = calendar.getTime();
                        dialog.titles.add(title);
                        dialog.dates.add(date);
                    }
                }
            }

            // Each day title gets its own entry carrying the same date.
            List<String> omers = cal.getDayTitles();
            if (omers.size() > 0) {
                for (String omer : omers) {
                    Date date = calendar.getTime();
                    dialog.titles.add(omer);
                    dialog.dates.add(date);
                }
            }

            // A null parasha means that Saturday has none, and nothing is added.
            if (cal.dayOfWeek == Calendar.SATURDAY) {
                parashaCalculator.setDate(cal);
                String parasha = parashaCalculator.getParasha();
                String parashaE = parashaCalculator.getParashaEnglish();
                if (parasha != null) {
                    Date date = calendar.getTime();
                    // overrideLanguage picks the English parasha name over the default one.
                    dialog.titles.add(overrideLanguage ? parashaE : parasha);
                    dialog.dates.add(date);
                }
            }
        }
        // The cursor is closed only after all 365 days have been scanned.
        results.close();

        return null;
    }

    protected void showUpcoming(Void v) {
        // This runs on the main thread, so setting the adapter on the list view here is allowed.
        super.onPostExecute(v);
        dialog.listView.setAdapter(new UpcomingAdapter(dialog));
        dialog.listView.setOnItemClickListener(new UpcomingItemClickListener(this));
    }
}
