package com.zenrirex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that takes over a touch only for a horizontal scroll, so vertical scrolls reach its
 * pages (such as a list).
 */
public class StrictScrollViewPager extends ViewPager {

    private final GestureDetector detector;

    public StrictScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new HorizontalScrollDetector(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean horizontal = detector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && horizontal;
    }
}
