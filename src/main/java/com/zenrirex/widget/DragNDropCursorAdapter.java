package com.zenrirex.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DragNDropCursorAdapter extends SimpleCursorAdapter implements
        DragNDropListAdapter {

    int handleId;
    private Integer hiddenPosition;
    private int[] positionMap;
    private boolean mappingEnabled;

    /**
     * Creates a cursor adapter, and builds out everything it needs. Including
     * the id of the row's drag handle, which the drag n drop listview looks
     * up.
     * 
     * @param context
     * The current context.
     * @param layout
     * The layout file to be used.
     * @param cursor
     * The cursor where our data is.
     * @param from
     * The source columns names.
     * @param to
     * The resource ids it will map to.
     * @param handleId
     * The id of the view in each row that starts a drag.
     */
    public DragNDropCursorAdapter(Context context, int layout, Cursor cursor,
            String[] from, int[] to, int handleId) {
        super(context, layout, cursor, from, to, 0);
        this.handleId = handleId;
        rebuildPositions();
    }

    /**
     * Switches out the cursor that we are currently using, and rebuilds our
     * list of positions that we need.
     * 
     * @param newCursor
     * The new cursor to be used.
     * @return Returns the old cursor.
     */
    @Override
    public Cursor swapCursor(Cursor newCursor) {
        mappingEnabled = false;
        Cursor c = super.swapCursor(newCursor);

        positionMap = null;
        rebuildPositions();
        mappingEnabled = true;

        return c;
    }

    /**
     * Builds out our list or positions that we are going to have the adapter
     * move around the items on.
     *
     * If the cursor is null it will set the position map to a zero length
     * array. Other wise it will create an array with the number of items in
     * the cursor and set them starting a 0.
     */
    private void rebuildPositions() {
        Cursor c = getCursor();
        positionMap = new int[0];

        if (c == null || !c.moveToFirst()) {
            return;
        }
        positionMap = new int[c.getCount()];

        for (int i = 0; i < positionMap.length; i++) {
            positionMap[i] = i;
        }
    }

    /**
     * Returns the drop down view for this position.
     *
     * @param position
     * Position to get the view for.
     * @param convertView
     * A view we could possibly re-use.
     * @param parent
     * The parent viewgroup.
     *
     * @return Returns the view to use.
     */
    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {
        return super.getDropDownView(positionMap[position], convertView,
                parent);
    }

    /**
     * Takes the position and returns the object at the position.
     *
     * @param position
     * The position to use.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(positionMap[position]);
    }

    /**
     * Returns the view type at this position. Using the position map to get
     * it.
     *
     * @param position
     * The position to check.
     *
     * @return Returns the view type based on the default implementation.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(positionMap[position]);
    }

    /**
     * Will find the position mapped to the id.
     *
     * @param position
     * Position to return the id for.
     *
     * @return Returns the id mapped to the position.
     */
    @Override
    public long getItemId(int position) {
        if (!mappingEnabled) {
            return super.getItemId(position);
        }

        return super.getItemId(positionMap[position]);
    }

    /**
     * Returns the view requested, will make sure not to show the item that is
     * dragged if its the current item being dragged.
     *
     * @param position
     * The position to return a view for.
     * @param convertView
     * THe view that could be recycled.
     * @param parent
     * The parent view group.
     *
     * @return Returns the view for the position descriped.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(positionMap[position], convertView, parent);

        // This is the position that is being dragged, we make the row
        // invisible.
        if (hiddenPosition != null && hiddenPosition == position) {
            v.setVisibility(View.INVISIBLE);
        }
        else {
            v.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /**
     * Returns if the current position is enabled based on the default
     * implementation.
     *
     * @param position
     * The poisition to check if its enabled.
     *
     * @return Returns if the current position is enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(positionMap[position]);
    }

    /**
     * Called when the user starts dragging. This will keep the current
     * position
     * for use later.
     *
     * @param list
     * Current list the dragging is taking place on.
     * @param item
     * The current item we are dragging.
     * @param position
     * The current position we are dragging.
     * @param id
     * The current id we are draggint.
     */
    @Override
    public void onDragStarted(DragNDropListView list, View item,
            int position, long id) {
        hiddenPosition = position;
    }

    /**
     * Called when the item is being dragged around. When this runs, we
     * rebuild our mapping based on the user dragging an item and reorder it
     * in the position map.
     *
     * @param list
     * Current list the dragging is taking place on.
     * @param item
     * The current item we are dragging.
     * @param from
     * The position we are moving from.
     * @param to
     * The position where this is moving to.
     * @param id
     * The current id we are draggint.
     */
    @Override
    public void onDragMoved(DragNDropListView list, View item, int from,
            int to, long id) {
        from -= list.getHeaderViewsCount();
        to -= list.getHeaderViewsCount();

        int tempPos = positionMap[from];

        if (from < to) {
            for (int i = from; i < to; i++) {
                positionMap[i] = positionMap[i + 1];
            }
        }
        else if (to < from) {
            for (int i = from; i > to; i--) {
                positionMap[i] = positionMap[i - 1];
            }
        }
        positionMap[to] = tempPos;

        hiddenPosition = to;
    }

    /**
     * Drop has been called, this time we make sure to make the hidden
     * position null.
     *
     * @param list
     * Current list the dragging is taking place on.
     * @param item
     * The current item we are dragging.
     * @param from
     * The position we are moving from.
     * @param to
     * The position where this is moving to.
     * @param id
     * The current id we are draggint.
     */
    @Override
    public void onDragDropped(DragNDropListView list, View item, int from,
            int to, long id) {
        from -= list.getHeaderViewsCount();
        to -= list.getHeaderViewsCount();

        int tempPos = positionMap[from];

        if (from < to) {
            for (int i = from; i < to; i++) {
                positionMap[i] = positionMap[i + 1];
            }
        }
        else if (to < from) {
            for (int i = from; i > to; i--) {
                positionMap[i] = positionMap[i - 1];
            }
        }
        positionMap[to] = tempPos;

        hiddenPosition = null;
    }

    /**
     * Id of the view in each row that starts a drag.
     */
    @Override
    public int getHandleId() {
        return handleId;
    }

    /**
     * Returns the current position map, from list positions to cursor
     * positions.
     *
     * @return Returns an int array.
     */
    public int[] getPositions() {
        return positionMap;
    }
}
