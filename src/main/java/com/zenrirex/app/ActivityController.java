package com.zenrirex.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * A part of an activity's work kept outside it. It registers with its host when it is made, and
 * the host hands it the activity's start and stop, activity results and options items.
 */
public class ActivityController {
	protected final ActivityHost activity;

	public ActivityController(ActivityHost activity, Bundle savedInstanceState) {
		this.activity = activity;
		activity.addController(this);
	}

	/**
	 * Called when the host starts.
	 */
	public void startTracking() {
	}

	/**
	 * Called when the host stops.
	 */
	public void stopTracking() {
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	/**
	 * Return true if the item has been handled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	/**
	 * Called after the host has put the current fragment's titles on the action bar.
	 */
	public void onUpdateActionBar(ActionBar actionBar, BaseFragment fragment) {
	}
}
