/*
 * Receives beacon region monitoring events and ignores any null region. Entering or leaving a
 * region is only logged. A state change is logged and is also reported to the web service with the
 * region's three identifiers.
 */
package com.lorlazo.app;

import android.util.Log;

import com.lorlazo.app.webservice.WebService;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

class BeaconListener implements MonitorNotifier {
	final MainActivity activity;

	BeaconListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void didEnterRegion(Region region) {
		if (region != null) {
			Log.i("MainActivity", "I just saw an beacon for the first time!");
			Log.i("MainActivity", "ID1: " + region.getId1());
			Log.i("MainActivity", "ID2: " + region.getId2());
			Log.i("MainActivity", "ID3: " + region.getId3());
		}
	}

	@Override
	public void didExitRegion(Region region) {
		if (region != null) {
			Log.i("MainActivity", "I no longer see an beacon");
			Log.i("MainActivity", "ID1: " + region.getId1());
			Log.i("MainActivity", "ID2: " + region.getId2());
			Log.i("MainActivity", "ID3: " + region.getId3());
		}
	}

	@Override
	public void didDetermineStateForRegion(int state, Region region) {
		if (region != null) {
			// Each identifier stays null when the region leaves it unset, so a region that matches
			// on fewer identifiers still reports.
			String beaconId1 = null, beaconId2 = null, beaconId3 = null;

			if (region.getId1() != null) {
				beaconId1 = region.getId1().toString();
			}

			if (region.getId2() != null) {
				beaconId2 = region.getId2().toString();
			}

			if (region.getId3() != null) {
				beaconId3 = region.getId3().toString();
			}

			Log.i("MainActivity",
					"I have just switched from seeing/not seeing beacons: "
							+ state);
			// Each value is either the identifier's text or the word null.
			Log.i("MainActivity", "ID1: " + beaconId1);
			Log.i("MainActivity", "ID2: " + beaconId2);
			Log.i("MainActivity", "ID3: " + beaconId3);

			// Reports INSIDE as true and any other state as false. No callback is passed, so the
			// result is ignored.
			WebService.reportBeaconHit(activity, beaconId1, beaconId2,
					beaconId3, null, null, null, state == MonitorNotifier.INSIDE).executeAsync(null);
		}
	}

}
