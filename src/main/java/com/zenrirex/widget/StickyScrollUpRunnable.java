package com.zenrirex.widget;

import android.view.View;

/**
 * This is runnable to scroll up in the sticky drag list view.
 */
class StickyScrollUpRunnable implements Runnable {
    final StickyDragListView stickyList;

    StickyScrollUpRunnable(StickyDragListView view) {
        stickyList = view;
    }

    /**
     * Scrolls the list up by a fixed step and reposts itself until the top
     * is reached.
     */
    @Override
    public void run() {
        View first = stickyList.getWrappedList().getChildAt(0);
        int top = (first != null) ? first.getTop() : 0;

        if (stickyList.getFirstVisiblePosition() > 0 || top < 0) {
            stickyList.scrollListBy(-30);
            stickyList.handler.postDelayed(this, 5);
        }
    }
}
