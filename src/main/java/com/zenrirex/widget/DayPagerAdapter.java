package com.zenrirex.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.TitlePageIndicator;
import com.zenrirex.jewishutil.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Pages of consecutive dates, RANGE steps on each side of a start date, titled by a date format.
 * The adapter binds itself to the pager and the title indicator and shows the start date. A date
 * out of reach becomes the new start.
 */
public abstract class DayPagerAdapter extends PagerAdapter {

    private static final int RANGE = 365;

    private final int field;
    private final int step;
    private final SimpleDateFormat format;
    private final ViewPager pager;
    private final TitlePageIndicator indicator;
    private Calendar start;
    private CalendarListener listener;

    /**
     * @param field the Calendar field one page moves (Calendar.DATE for days)
     * @param step how many of it one page moves (setDate counts whole days)
     */
    protected DayPagerAdapter(int field, int step, SimpleDateFormat format, ViewPager pager, TitlePageIndicator indicator, Date date) {
        this.field = field;
        this.step = step;
        this.format = format;
        this.pager = pager;
        this.indicator = indicator;
        this.start = CalendarUtils.getCalendar();
        this.start.setTime(date);
        pager.setAdapter(this);
        indicator.setViewPager(pager, RANGE);
    }

    public abstract View createPage(Date date);

    public Date getDate(int position) {
        Calendar calendar = (Calendar) start.clone();
        calendar.add(field, (position - RANGE) * step);
        return calendar.getTime();
    }

    /**
     * Shows the page of date.
     * @param notify whether the listener hears of it through onDateSelected
     */
    public void setDate(Date date, boolean smoothScroll, boolean notify) {
        Calendar target = (Calendar) start.clone();
        target.setTime(date);
        int position = RANGE + (int) ((dayNumber(target) - dayNumber(start)) / step);
        if (position < 0 || position >= getCount()) {
            start = target;
            notifyDataSetChanged();
            indicator.notifyDataSetChanged();
            position = RANGE;
            smoothScroll = false;
        }
        pager.setCurrentItem(position, smoothScroll);
        if (notify && listener != null) {
            listener.onDateSelected(date);
        }
    }

    private static long dayNumber(Calendar calendar) {
        return (calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / DateUtils.DAY_IN_MILLIS;
    }

    public void goToToday(boolean smoothScroll, boolean notify) {
        setDate(CalendarUtils.getCalendar().getTime(), smoothScroll, notify);
    }

    /** Asks the listener to let the user pick a date, starting from the date at position. */
    public void showDatePicker(int position) {
        if (listener != null) {
            Calendar calendar = (Calendar) start.clone();
            calendar.setTime(getDate(position));
            listener.onDateLongClick(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void setListener(CalendarListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return 2 * RANGE + 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return format.format(getDate(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(getDate(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt when the start date moves. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
