/*
 * Drives the contextual edit and delete action bar that a long press in the locations list starts,
 * reading and resetting the fragment's selectedIds. Edit is shown only when exactly one row is
 * selected, and it opens the edit screen with that location. Delete marks every selected location
 * as deleted, stamps its modification time and saves it through the location table's content URI.
 * Ending the mode clears the selection, redraws the list and nulls the fragment's actionMode.
 */
package com.zenrirex.siddurlib;

import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.SiddurTable;

import java.util.ArrayList;
import java.util.Date;

class LocationActionModeCallback implements ActionMode.Callback {
    final LocationsFragment fragment;

    LocationActionModeCallback(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(MenuResources.context_edit_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem mEdit = menu.findItem(IdResources.menu_edit);
        // onPrepareActionMode runs again each time the click listener invalidates the mode, so
        // edit visibility follows every change to the selection.
        if (this.fragment.selectedIds.size() == 1) {
            mEdit.setVisible(true);
        } else {
            mEdit.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Bundle args;
        boolean result = true;
        int itemId = item.getItemId();
        if (itemId == IdResources.menu_edit) {
            int currentId = this.fragment.selectedIds.get(0);
            LocationInfo location = null;
            // Scans the adapter for the row whose rowId equals the single selected id, and
            // breaking on the match leaves location pointing at that row.
            for (int j = 0; j < this.fragment.adapter.getCount(); j++) {
                location = this.fragment.adapter.getLocation(j);
                if (location.rowId.equals(currentId)) {
                    break;
                }
            }
            args = new Bundle();
            args.putSerializable("loc", location);
            this.fragment.navigateTo(LocationEditFragment.class, args);
            mode.finish();
        } else if (itemId == IdResources.menu_delete) {
            for (int j = 0; j < this.fragment.adapter.getCount(); j++) {
                LocationInfo location = this.fragment.adapter.getLocation(j);
                if (this.fragment.selectedIds.contains(location.rowId)) {
                    // The location is soft-deleted: the row is rewritten with isDeleted set rather
                    // than removed.
                    location.isDeleted = true;
                    location.dateModified = DateFormats.dateTimeFormat.format(new Date());
                    location.saveTo(this.fragment.activity, SiddurTable.rb_location.getUri());
                }
            }
            // After deleting, the location manager's current location is cleared.
            this.fragment.getLocationManager().setLocation(null);
            mode.finish();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.fragment.selectedIds = new ArrayList<>();
        this.fragment.adapter.notifyDataSetInvalidated();
        this.fragment.actionMode = null;
    }
}
