/*
 * Starts the contextual action mode on a long press of an editable location, seeding the selection
 * with that row's id.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class LocationItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final LocationsFragment fragment;

    LocationItemLongClickListener(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - fragment.listView.getHeaderViewsCount();
        boolean result = false;
        // Header rows give a negative position and are skipped, and a long press while the mode is
        // already active returns false, so the event is left unconsumed.
        if ((position >= 0) && (fragment.actionMode == null)) {
            if (fragment.adapter.getLocation(position).canEdit) {
                fragment.selectedIds = new ArrayList<>();
                fragment.selectedIds.add(fragment.adapter.getLocation(position).rowId);
                fragment.adapter.notifyDataSetInvalidated();
                fragment.actionMode = fragment.activity.startSupportActionMode(fragment.actionModeCallback);
                result = true;
            }
        }
        return result;
    }

}
