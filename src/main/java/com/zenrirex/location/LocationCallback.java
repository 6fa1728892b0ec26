package com.zenrirex.location;

import android.location.Address;
import android.location.Location;

import java.util.List;

/**
 * Callback for Location process
 */
public interface LocationCallback {
	/**
	 * Receive results of LocationTracker processing
	 */
	void onLocationResult(Location location, List<Address> addresses, boolean unavailable);
}
