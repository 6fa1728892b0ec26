package com.zenrirex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects scrolling in the horizontal axis.
 */
class HorizontalScrollDetector extends GestureDetector.SimpleOnGestureListener {
    final StrictScrollViewPager pager;

    HorizontalScrollDetector(StrictScrollViewPager inPager) {
        pager = inPager;
    }

    /**
     * Returns true when the scroll motion has moved more horizontal than
     * vertical, otherwise false.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        try {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
