package com.zenrirex.widget;

import android.view.View;

/**
 * This is used for Drag and Drop views.
 */
public interface StickyDragListener {

    /**
     * Callback when the users starts the drag and drop.
     *
     * @param stickyList
     * The drag and drop list view.
     * @param parent
     * The top view that the sticky view start the drag and drop form.
     * @param from
     * The position we are moving from.
     * @param id
     * The item id we are moving.
     */
    void onDragStarted(StickyDragListView stickyList, View parent, int from,
            long id);

    /**
     * Called when the user drag and drops the item over another row. This is
     * called a lot of times because we check when the user changes positions
     * as they move their finger around.
     *
     * @param stickyList
     * The drag and drop list view.
     * @param parent
     * The top view that the sticky view start the drag and drop form.
     * @param oldTop
     * The top element just above the item that is being dragged.
     * @param from
     * The position we are moving from.
     * @param to
     * New position to move to.
     * @param yOffset
     * Vertical offset of the drag.
     * @param id
     * The item id we are moving.
     */
    void onDragMoved(StickyDragListView stickyList, View parent,
            View oldTop, int from, int to, int yOffset, long id);

    /**
     * Called once the user drops the item or cancels the drag n drop.
     *
     * @param stickyList
     * The drag and drop list view.
     * @param parent
     * The top view that the sticky view start the drag and drop form.
     * @param from
     * The position we are moving from.
     * @param to
     * New position to move to.
     * @param id
     * The item id we are moving.
     */
    void onDragDropped(StickyDragListView stickyList, View parent, int from, int to,
            long id);
}
