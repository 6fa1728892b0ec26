/*
 * A date-picker dialog with tabbed pages (a TabPageIndicator over a StrictScrollViewPager) and OK,
 * Today and Cancel buttons, each handled by its own listener class. The dialog holds the selected
 * year, month and day. DatePagerAdapter builds the pages, which fill in gregorianPicker,
 * hebrewPicker and listView. setDate pushes the date into whichever pickers exist and invalidates
 * the upcoming-dates list. setListView starts an UpcomingDatesTask for the newly attached list.
 */
package com.zenrirex.siddurlib;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenrirex.jewishutil.CustomDatePicker;
import com.zenrirex.jewishutil.CustomHebrewDatePicker;
import com.zenrirex.widget.StrictScrollViewPager;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Date;

public
class JewishDatePickerDialog extends AlertDialog {

	int year;
	int month;
	int day;
	public ArrayList<String> titles;
	public ArrayList<Date> dates;
	ListView listView;
	final DatePickerDialog.OnDateSetListener dateSetListener;
	final boolean hebrewEnabled;
	final boolean gregorianEnabled;
	CustomDatePicker gregorianPicker;
	CustomHebrewDatePicker hebrewPicker;
	private TabPageIndicator tabIndicator;
	private StrictScrollViewPager pager;

	/**
	 * This must run before the pager or indicator is used in setupPages, because both fields are
	 * null until then.
	 */
	private void bindViews(View v) {
		this.tabIndicator = (TabPageIndicator)v.findViewById(IdResources.titles);
		this.pager = (StrictScrollViewPager)v.findViewById(IdResources.pager);            
	}

	public JewishDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener dateSetListener, int year, int month, int day, boolean hebrewEnabled, boolean gregorianEnabled) {
		super(context);

		this.dateSetListener = dateSetListener;
		this.hebrewEnabled = hebrewEnabled;
		this.gregorianEnabled = gregorianEnabled;

		// Pages are set up before setDate. Pickers that do not exist yet are skipped by setDate's
		// null checks.
		setupPages();

		this.setDate(year, month, day);
	}

	private void setupPages() {

		this.setButton(AlertDialog.BUTTON_POSITIVE, this.getContext().getString(android.R.string.ok), new DateSetListener(this));
		this.setButton(AlertDialog.BUTTON_NEUTRAL, this.getContext().getString(ResourceIds.menu_today), new TodayListener(this));
		this.setButton(AlertDialog.BUTTON_NEGATIVE, this.getContext().getString(android.R.string.cancel), new CancelListener(this));

		// The layout is inflated without a parent because the dialog attaches it through setView.
		View view = LayoutInflater.from(this.getContext()).inflate(LayoutResources.dialog_heb_eng_date_picker, null);
		this.setView(view);
		
		this.bindViews(view);

		final DatePagerAdapter adapter = new DatePagerAdapter(this);
		pager.setAdapter(adapter);

		pager.setCurrentItem(0, false);
		// Pages within five of the current one are kept alive instead of destroyed, so pickers
		// already created survive switching between tabs.
		pager.setOffscreenPageLimit(5);

		tabIndicator.setViewPager(pager);
	}

	final void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;

		if (hebrewPicker != null) {
			// The pickers take their arguments in day, month, year order, the reverse of this
			// method's parameters.
			hebrewPicker.setDate(day, month, year);
		}
		if (gregorianPicker != null) {
			gregorianPicker.setDate(day, month, year);
		}

		// The list's adapter is assumed to be an UpcomingAdapter. Invalidating it makes the list
		// redraw for the new date.
		if (this.listView != null && this.listView.getAdapter() != null) {
			((UpcomingAdapter)this.listView.getAdapter()).notifyDataSetInvalidated();
		}
	}

	void setListView(ListView listView) {
		this.listView = listView;

		// A new task is started each time a list view is attached.
		UpcomingDatesTask task = new UpcomingDatesTask(this);
		task.executeParallel(new Void[]{null});
	}
}
