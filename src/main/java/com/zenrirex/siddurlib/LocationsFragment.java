/*
 * Screen listing saved locations, which a cursor loader fills into a reorderable list.
 * onActivityReady wires up the views, the click, long-click and drag listeners and the adapter,
 * then starts the loader. onCreateLoader shows the progress bar, and onLoadFinished swaps the
 * cursor in and shows the list. The helper listener classes reach back into this fragment's
 * package-private fields, sharing selectedIds and actionMode as the state of the multi-select
 * action mode.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrirex.app.FragmentState;
import com.zenrirex.loader.CursorLoaderHelper;
import com.zenrirex.loader.LoaderHelper;
import com.zenrirex.widget.DragNDropListView;

import java.util.ArrayList;

public class LocationsFragment extends BaseLocationFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    DragNDropListView listView;
    private ProgressBar progressBar;
    private TextView emptyView;
    LocationCursorAdapter adapter;
    LoaderHelper loaderHelper;
    ActionMode actionMode;
    /**
     * Row ids of the locations selected in action mode; this is replaced with a new list each time
     * the mode starts and ends.
     */
    ArrayList<Integer> selectedIds;
    private boolean allowAddEdit;
    /**
     * Created along with the fragment and reused by every long press that starts the action mode.
     */
    ActionMode.Callback actionModeCallback = new LocationActionModeCallback(this);

    @Override
    public String getTitle(Context context) {
        return context.getString(ResourceIds.locations);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.fragment_location, container, false);
    }

    @Override
    protected void onActivityReady(Bundle savedInstanceState, FragmentState fragmentState) {
        super.onActivityReady(savedInstanceState, fragmentState);

        loaderHelper = LoaderHelper.getInstance(CursorLoaderHelper.class, activity);

        listView = (DragNDropListView) findView(IdResources.siddurlib_dragListView1);
        progressBar = (ProgressBar) findView(IdResources.siddurlib_progress_list);
        emptyView = (TextView) findView(IdResources.siddurlib_tv_noResults);
        // The selection is reset on every activity-ready pass, even when the view is reused.
        selectedIds = new ArrayList<>();

        // Listeners and the adapter are set up only for a fresh view, and a reused view keeps its
        // existing wiring.
        if (!fragmentState.viewReused) {

            // Adding and editing are allowed unless the argument is present and false; having no
            // arguments or a missing key both mean true.
            allowAddEdit = getArguments() == null || !getArguments().containsKey("ARG_KEY_ALLOW_ADD_EDIT_LOCATION") || getArguments().getBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION");

            listView.setOnItemClickListener(new LocationItemClickListener(this));
            if (allowAddEdit) {
                listView.setOnItemLongClickListener(new LocationItemLongClickListener(this));
            }

            String[] from = new String[]{"name"};
            int[] to = new int[]{IdResources.siddurlib_textView1};

            // The adapter starts with a null cursor, and its data arrives in onLoadFinished.
            adapter = new LocationCursorAdapter(this, activity, LayoutResources.item_drag_list_location, null, from, to, IdResources.siddurlib_handle);
            listView.setDragNDropAdapter(adapter);
            listView.setOnItemDragNDropListener(new LocationDragListener(this));
        }

        loaderHelper.initLoader(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The list stays hidden behind the progress bar until loading finishes.
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        return loaderHelper.createLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The new cursor replaces the old one.
        adapter.swapCursor(cursor);

        listView.setFastScrollEnabled(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Dropping the cursor on reset leaves the adapter with nothing to read.
        adapter.swapCursor(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (allowAddEdit) {
            inflater.inflate(MenuResources.menu_with_add, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == IdResources.menu_add) {
            navigateTo(LocationSearchFragment.class, null);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void navigateBack() {
        // Back first closes an open action mode, so leaving the screen from selection mode takes a
        // second back press.
        if (actionMode != null) {
            actionMode.finish();
        } else {
            super.navigateBack();
        }
    }
}
