/*
 * Cursor-backed drag-and-drop adapter for the saved locations list. getLocation moves the shared
 * cursor and builds a LocationInfo from the current row. getView maps each visible position
 * through getPositions, the drag order, before reading the location. It then marks automatic
 * locations with a fixed label and icon and shades rows whose rowId is in the fragment's
 * selectedIds.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.util.Logger;
import com.zenrirex.widget.DragNDropCursorAdapter;

class LocationCursorAdapter extends DragNDropCursorAdapter {

    final LocationsFragment fragment;

    public LocationCursorAdapter(LocationsFragment fragment, Context context, int layout_id, Cursor c, String[] from, int[] to, int rowHandleId) {
        super(context, layout_id, c, from, to, rowHandleId);
        this.fragment = fragment;
    }

    public LocationInfo getLocation(int position) {
        // This moves the adapter's single cursor, so any caller that depended on the cursor's
        // earlier position will see it changed.
        mCursor.moveToPosition(position);
        return LocationInfo.fromCursor(LocationInfo.class, mCursor);
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if ((convertView != null) && (convertView.getVisibility() == View.INVISIBLE)) {
            Logger.debug("invisible: " + position);
        }
        View v = super.getView(position, convertView, parent);
        TextView text = (TextView) v.findViewById(IdResources.siddurlib_textView1);

        // Example: after row 3 is dragged to slot 0, getPositions()[0] is 3, so slot 0 shows
        // cursor row 3's data.
        if (getLocation(getPositions()[position]).isAuto) {
            text.setText(ResourceIds.automatic);
            text.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_action_location_found_dark, 0, 0, 0);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (this.fragment.selectedIds.contains(getLocation(getPositions()[position]).rowId)) {
            v.findViewById(IdResources.siddurlib_layoutForBG).setBackgroundResource(DrawableIds.bg_white_focused);
        } else {
            v.findViewById(IdResources.siddurlib_layoutForBG).setBackgroundResource(DrawableIds.bg_white);
        }
        return v;
    }
}
