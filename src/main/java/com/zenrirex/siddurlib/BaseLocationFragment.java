/*
 * Abstract fragment base that passes its lifecycle and options-menu callbacks to the
 * LocationDataManager of the hosting activity. The host must implement both ActivityHost and
 * LocationManagerProvider. It is cached in activity at attach and fetched again lazily, and each
 * forward is skipped when no manager is available.
 */
package com.zenrirex.siddurlib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrirex.app.ActivityHost;
import com.zenrirex.app.BaseFragment;
import com.zenrirex.app.FragmentState;
import com.zenrirex.util.UiHelper;

public abstract class BaseLocationFragment extends BaseFragment {
    protected ActivityHost activity;

    /**
     * The host is fetched again only while the cached field is null, so before attach this returns
     * null. The casts throw ClassCastException if the host lacks either interface.
     */
    protected LocationDataManager getLocationManager() {
        if (activity == null) {
            activity = ((ActivityHost) getActivity());
        }

        return activity != null ? ((LocationManagerProvider) activity).getLocationManager() : null;
    }

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        this.activity = ((ActivityHost) getActivity());
        // Enabling the options menu is what makes the two menu overrides below get called at all.
        setHasOptionsMenu(true);
        setBackStackEnabled(true);
    }

    @Override
    protected void onActivityReady(Bundle savedInstanceState, FragmentState state) {
        super.onActivityReady(savedInstanceState, state);
        if (getLocationManager() != null) {
            getLocationManager().onFragmentCreated(this, savedInstanceState, state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getLocationManager() != null) {
            getLocationManager().onFragmentStarted(this);
        }
        if (activity != null) {
            UiHelper.hideKeyboard(activity);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getLocationManager() != null) {
            getLocationManager().onFragmentCreateOptionsMenu(this, menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The manager sees the item first, and super runs only when the manager returns false or
        // is absent. LocationDataManager's own hook always returns false, so super handles the
        // item unless a subclass overrides that hook.
        return (getLocationManager() != null && getLocationManager().onFragmentOptionsItemSelected(this, item)) || super.onOptionsItemSelected(item);
    }

}
