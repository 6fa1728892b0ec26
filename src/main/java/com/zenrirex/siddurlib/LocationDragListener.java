/*
 * Saves the drag-and-drop order of the locations list. While a row is being dragged it only
 * redraws the list. On drop it walks the adapter's drag order, gives each location its display
 * index as sort_order and writes all of them in one UPDATE through the content resolver's raw SQL
 * URI. It then notifies observers of the location table's URI.
 */
package com.zenrirex.siddurlib;

import android.view.View;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.DBProvider_SiddurLib;
import com.zenrirex.siddurlib.db.SiddurTable;
import com.zenrirex.widget.DragNDropListener;
import com.zenrirex.widget.DragNDropListView;

class LocationDragListener implements DragNDropListener {

    final LocationsFragment fragment;

    LocationDragListener(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStarted(DragNDropListView parent, View view, int position, long id) {
        //not used
    }

    @Override
    public void onDragMoved(DragNDropListView parent, View view, int from, int to, long row_id) {
        this.fragment.adapter.notifyDataSetInvalidated();
    }

    @Override
    public void onDragDropped(DragNDropListView parent, View view, int from, int to, long row_id) {
        int[] mOrder = this.fragment.adapter.getPositions();
        String query = "UPDATE rb_location SET sort_order = CASE ";
        for (int i = 0; i < this.fragment.adapter.getCount(); i++) {
            int id = mOrder[i];
            LocationInfo location = this.fragment.adapter.getLocation(id);
            location.sortOrder = i;
            // Example: order [2,0,1] produces WHEN _id for cursor row 2 THEN 0, then cursor row 0
            // THEN 1, then cursor row 1 THEN 2, so display slot i becomes sort_order i.
            query += String.format("WHEN _id=%d THEN %d ", location.rowId, location.sortOrder);
        }
        query += "END";

        this.fragment.activity.getContentResolver().query(DBProvider_SiddurLib.getRawSqlUri(), null, query, null, null);
        this.fragment.activity.getContentResolver().notifyChange(SiddurTable.rb_location.getUri(), null);
    }

}
