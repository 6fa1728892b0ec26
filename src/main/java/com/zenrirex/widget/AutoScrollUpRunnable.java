package com.zenrirex.widget;

import android.view.View;

/**
 * Repeatedly scrolls the drag n drop list towards its top.
 */
class AutoScrollUpRunnable implements Runnable {
    final DragNDropListView listView;

    AutoScrollUpRunnable(DragNDropListView view) {
        listView = view;
    }

    /**
     * Scrolls the list up by a fixed step and reposts itself until the top
     * is reached.
     */
    @Override
    public void run() {
        View first = listView.getChildAt(0);
        int top = (first != null) ? first.getTop() : 0;

        if (listView.getFirstVisiblePosition() > 0 || top < 0) {
            listView.setSelectionFromTop(listView.getFirstVisiblePosition(),
                    top + 20);
            listView.handler.postDelayed(this, 10);
        }
    }
}
