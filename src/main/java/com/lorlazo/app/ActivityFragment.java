package com.lorlazo.app;

import android.app.Activity;

import com.zenrirex.app.BaseFragment;

public abstract class ActivityFragment extends BaseFragment {
    protected MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) getActivity();
        setHasOptionsMenu(true);
        setBackStackEnabled(true);
    }

    /**
     * When true, the host checks for a network connection before showing
     * this fragment.
     */
    public boolean isReplaceAllowed() {
        return false;
    }
}
