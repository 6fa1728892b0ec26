package com.zenrirex.widget;

import android.view.MotionEvent;
import android.view.View;

class StickyTouchForwarder implements View.OnTouchListener {
    final StickyDragListView stickyList;

    StickyTouchForwarder(StickyDragListView view) {
        stickyList = view;
    }

    /**
     * Called on a touch event to this view, will forward the event to our
     * onTouch event of the sticky view.
     *
     * @param event
     * The event that just occured.
     *
     * @return Returns if the event was handled or not.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return stickyList.onTouchEvent(event);
    }
}
