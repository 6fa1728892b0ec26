package com.zenrirex.location;

import com.zenrirex.util.ParallelAsyncTask;

/**
 * Class to handle background work for Location Tracker
 */
class LocationTask extends ParallelAsyncTask<Void, Void, Void> {
	final LocationTracker tracker;
	
	LocationTask(LocationTracker tracker) {
		super();
		this.tracker = tracker;
	}
	
	@Override	
	protected Void doInBackground(Void... params) {
		// Runs off the main thread and writes tracker fields; lastLocation is non-null, as checked
		// before the task starts. Elevation is fetched only when the fix has no altitude.
		if (tracker.geocodeAddress) {
			tracker.addresses = tracker.geocode(tracker.lastLocation, false);
		}
		if (tracker.requireAltitude && !tracker.lastLocation.hasAltitude()) {
			tracker.fetchElevation(tracker.lastLocation);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after the background work finishes.
		tracker.notifyListener();
	}
}
