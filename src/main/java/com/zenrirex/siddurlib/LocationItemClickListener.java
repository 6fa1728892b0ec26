/*
 * Handles taps on the locations list. In action mode a tap toggles the tapped row's id in the
 * selection and ends the mode once none remain. Otherwise it saves the position, makes the tapped
 * location current and navigates back.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.AdapterView;

import com.zenrirex.location.LocationInfo;

class LocationItemClickListener implements AdapterView.OnItemClickListener {

    final LocationsFragment fragment;

    LocationItemClickListener(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows, so the header count is subtracted to get the cursor
        // position.
        position = position - fragment.listView.getHeaderViewsCount();
        LocationInfo location = this.fragment.adapter.getLocation(position);
        Integer locationId = location.rowId;
        if (this.fragment.actionMode != null) {
            // While selecting, rows that cannot be edited ignore taps.
            if (location.canEdit) {
                if (this.fragment.selectedIds.contains(locationId)) {
                    // Because locationId is an Integer, remove(Object) is called, which removes
                    // that id rather than the element at that index.
                    this.fragment.selectedIds.remove(locationId);
                } else {
                    this.fragment.selectedIds.add(locationId);
                }
                if (this.fragment.selectedIds.size() == 0) {
                    this.fragment.actionMode.finish();
                } else {
                    this.fragment.actionMode.invalidate();
                }
                this.fragment.adapter.notifyDataSetInvalidated();
            }
        } else {
            this.fragment.loaderHelper.savePosition(position);
            this.fragment.getLocationManager().setLocationId(locationId);
            this.fragment.navigateBack();
        }
    }

}
