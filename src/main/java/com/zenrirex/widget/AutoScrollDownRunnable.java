package com.zenrirex.widget;

import android.view.View;

/**
 * Repeatedly scrolls the drag n drop list towards its bottom.
 */
class AutoScrollDownRunnable implements Runnable {
    final DragNDropListView listView;

    AutoScrollDownRunnable(DragNDropListView view) {
        listView = view;
    }

    /**
     * Scrolls the list down by a fixed step and reposts itself until the
     * last item is reached.
     */
    @Override
    public void run() {
        View last = listView.getChildAt(listView.getChildCount() - 1);
        int top = 0;
        int bottom = 0;

        if (last != null) {
            top = listView.getChildAt(0).getTop();
            bottom = last.getBottom();
        }

        if (listView.getLastVisiblePosition() < listView.getCount() - 1
                || bottom > listView.getHeight()) {
            listView.setSelectionFromTop(listView.getFirstVisiblePosition(),
                    top - 20);
            listView.handler.postDelayed(this, 10);
        }
    }
}
