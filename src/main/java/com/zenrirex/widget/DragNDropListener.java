package com.zenrirex.widget;

import android.view.View;

/**
 * This is used for Drag and Drop views.
 */
public interface DragNDropListener {

    /**
     * Callback when the users starts the drag and drop.
     *
     * @param list
     * The drag and drop list view.
     * @param item
     * The current view being dragged.
     * @param position
     * Starting position for the drag.
     * @param id
     * The id for the item we are starting the drag at.
     */
    void onDragStarted(DragNDropListView list, View item, int position, long id);

    /**
     * Called when the user drag and drops the item over another row. This is
     * called a lot of times because we check when the user changes positions
     * as they move their finger around.
     *
     * @param list
     * The drag and drop list view.
     * @param item
     * The current view being dragged.
     * @param from
     * The position we are moving from.
     * @param to
     * The position we are moving to.
     * @param id
     * The item id we are moving.
     */
    void onDragMoved(DragNDropListView list, View item, int from, int to, long id);

    /**
     * Called once the user drops the item or cancels the drag n drop.
     *
     * @param list
     * The drag and drop list view.
     * @param item
     * The current view being dragged.
     * @param from
     * The starting position we were moving from.
     * @param to
     * The final position after drop.
     * @param id
     * The current item id that was being moved.
     */
    void onDragDropped(DragNDropListView list, View item, int from, int to, long id);
}
