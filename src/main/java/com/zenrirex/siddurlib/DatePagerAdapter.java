/*
 * Supplies the pages of the date picker dialog's ViewPager, building each page on demand and
 * linking it back to the dialog. Positions are remapped so that, when Hebrew dates are disabled,
 * position 1 builds and titles the upcoming list instead of the Hebrew picker. Each picker page is
 * stored in the dialog's picker field and set up from the dialog's year, month and day. Each
 * picker also gets a change listener that passes edits back through the dialog's setDate.
 */
package com.zenrirex.siddurlib;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrirex.jewishutil.CustomDatePicker;
import com.zenrirex.jewishutil.CustomHebrewDatePicker;

/**
 * Page 0 is the Gregorian picker, page 1 the Hebrew picker and page 2 the upcoming list. Without
 * Hebrew dates the upcoming list is page 1.
 */
class DatePagerAdapter extends PagerAdapter {
    final JewishDatePickerDialog dialog;

    DatePagerAdapter(JewishDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // When hebrewEnabled is false only positions 0 and 1 exist, and the Hebrew picker is left
        // out.
        return dialog.hebrewEnabled ? 3 : 2;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // The page view itself is the key object returned by instantiateItem, so a view belongs to
        // a page exactly when it equals that key.
        return v.equals(o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
        // Example: with hebrewEnabled false, position 1 maps to case 2, the list, while position 0
        // stays 0 and falls to default, the Gregorian picker.
        switch (!dialog.hebrewEnabled && position == 1 ? 2 : position) {
            case 1:
                view = inflater.inflate(LayoutResources.page_hebrew_date_picker, container, false);
                setupHebrewDatePicker((CustomHebrewDatePicker) view);
                break;
            case 2:
                // The list page is built in code rather than inflated and is handed to the dialog
                // so it can be filled later.
                view = new ListView(dialog.getContext());
                dialog.setListView((ListView) view);
                break;
            default:
                view = inflater.inflate(LayoutResources.page_date_picker, container, false);
                setupDatePicker((CustomDatePicker) view);
        }
        // Inflation uses attachToRoot false, so the view is added here explicitly before it is
        // returned as the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Uses the same remapping as instantiateItem so each title matches its page; a position
        // outside 0 to 2 returns null.
        switch (!dialog.hebrewEnabled && position == 1 ? 2 : position) {
            case 0:
                title = dialog.getContext().getString(ResourceIds.secular);
                break;
            case 1:
                title = dialog.getContext().getString(ResourceIds.hebrew);
                break;
            case 2:
                title = dialog.getContext().getString(ResourceIds.upcoming);
                break;
        }
        return title;
    }

    private void setupDatePicker(CustomDatePicker view) {
        dialog.gregorianPicker = view;
        // The picker is stored on the dialog before init so the dialog can reach it later, and the
        // listener passes every change to dialog.setDate.
        dialog.gregorianPicker.init(dialog.year, dialog.month, dialog.day, new DatePickerChangeListener(this));
    }

    private void setupHebrewDatePicker(CustomHebrewDatePicker view) {
        dialog.hebrewPicker = view;
        dialog.hebrewPicker.init(dialog.year, dialog.month, dialog.day, new HebrewDatePickerChangeListener(this));
    }
}
