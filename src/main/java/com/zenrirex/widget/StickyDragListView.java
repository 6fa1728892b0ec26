package com.zenrirex.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Sticky-header list that the Sticky* scroll runnables and the touch forwarder drive.
 */
public class StickyDragListView extends StickyListHeadersListView {
    final Handler handler = new Handler();

    public StickyDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls the wrapped list by y pixels (negative: towards the top).
     */
    void scrollListBy(int y) {
        getWrappedList().smoothScrollBy(y, 0);
    }
}
