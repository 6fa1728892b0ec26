package com.zenrirex.widget;

import android.widget.ListAdapter;

/**
 * Adapter used by a DragNDropListView, receives the drag callbacks.
 */
public interface DragNDropListAdapter extends ListAdapter, DragNDropListener {
    int getHandleId();
}
