package com.zenrirex.widget;

import android.widget.ListAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter used by a StickyDragListView, receives the drag callbacks.
 */
public interface StickyDragListAdapter extends ListAdapter, StickyDragListener,
        StickyListHeadersAdapter {
    int getHandleId();
}
