package com.zenrirex.widget;

import android.view.View;

/**
 * This is runnable to scroll down in the sticky drag list view.
 */
class StickyScrollDownRunnable implements Runnable {
    final StickyDragListView stickyList;

    StickyScrollDownRunnable(StickyDragListView view) {
        stickyList = view;
    }

    /**
     * Scrolls the list down by a fixed step and reposts itself until the
     * last item is reached.
     */
    @Override
    public void run() {
        View last = stickyList.getWrappedList().getChildAt(stickyList.getWrappedList()
                .getChildCount() - 1);
        int bottom = (last != null) ? last.getBottom() : 0;

        if (stickyList.getLastVisiblePosition() < stickyList.getCount() - 1 || bottom > stickyList.getWrappedList().getHeight()) {
            stickyList.scrollListBy(30);
            stickyList.handler.postDelayed(this, 5);
        }
    }
}
