package com.zenrirex.location;

import android.location.Location;

import com.zenrirex.util.ParallelAsyncTask;

/**
 * Class to handle background work for Location Tracker
 */
class LocationTask extends ParallelAsyncTask<Void, Void, Void> {
	final LocationTracker tracker;
	final Location location;
	
	LocationTask(LocationTracker tracker) {
		super();
		this.tracker = tracker;
		this.location = tracker.lastLocation;
	}
	
	@Override	
	protected Void doInBackground(Void... params) {
		// Runs off the main thread and writes tracker fields, for the fix taken when the task was
		// made (non-null, as checked before the task starts). Elevation is fetched only when the fix
		// has no altitude.
		if (tracker.geocodeAddress) {
			tracker.addresses = tracker.geocode(location, false);
		}
		if (tracker.requireAltitude && !location.hasAltitude()) {
			tracker.fetchElevation(location);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after the background work finishes.
		tracker.notifyListener();
	}
}
