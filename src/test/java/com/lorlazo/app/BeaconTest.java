/*
 * Checks the beacon region MainActivity monitors through AltBeacon and the beacon_hit requests it
 * sends to the stub backend. The test marks the device as having Bluetooth LE, starts the app, and
 * reads the monitored region. It waits for the exit state sent when monitoring begins. Then it
 * calls every registered notifier as a region change would, and checks the enter request and the
 * log lines. beaconHit searches only requests made after a recorded count, so earlier traffic
 * cannot satisfy it.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServers;

/** The settings' beacon UDID monitored through AltBeacon, and region states reported to the backend. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTest {
	/**
	 * Must match the beacon UDID in the stub backend's settings; the region's second and third ids
	 * are expected to be 1 and 2.
	 */
	static final String UDID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

	@Test
	public void settingsUdidIsMonitoredAndStatesReported() throws Exception {
		// a device with Bluetooth LE; AltBeacon ignores bind() on one without
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		// Requests already recorded are skipped by beaconHit.
		int before = StubServers.requests().size();
		ActivityController<MainActivity> controller = AppTestSupport.startApp();
		MainActivity activity = controller.get();
		BeaconManager manager = activity.beaconManager;
		assertTrue(manager.isBound(activity));
		// next() throws when no region is monitored, which fails the test.
		Region region = manager.getMonitoredRegions().iterator().next();
		assertEquals(UDID + " 1 2", region.getId1() + " " + region.getId2() + " " + region.getId3());

		// on start of monitoring the library reports the state it knows: outside
		Map<String, String> exit = beaconHit(before, "exit");
		assertEquals(UDID + " 1 2", exit.get("beacon_udid") + " " + exit.get("beacon_major") + " " + exit.get("beacon_minor"));

		// no radio here: hand the region's change to the notifier the app registered, as the library would
		before = StubServers.requests().size();
		// Each notifier gets enter, the INSIDE state and exit, in that order; the test then
		// expects an enter request and both log messages.
		for (MonitorNotifier notifier : manager.getMonitoringNotifiers()) {
			notifier.didEnterRegion(region);
			notifier.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
			notifier.didExitRegion(region);
		}
		// before was just reset, so only requests made by the calls above can match.
		assertEquals(UDID, beaconHit(before, "enter").get("beacon_udid"));
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
			log.append(item.msg).append('\n');
		}
		// Messages are joined with newlines so that one contains check covers the header line and
		// all three ids, in order.
		assertTrue(log.toString(), log.toString().contains("I just saw an beacon for the first time!\nID1: " + UDID + "\nID2: 1\nID3: 2\n"));
		assertTrue(log.toString(), log.toString().contains("I no longer see an beacon\nID1: " + UDID + "\nID2: 1\nID3: 2\n"));

		// Tearing the activity down must leave the manager unbound from it.
		controller.pause().stop().destroy();
		assertTrue(!manager.isBound(activity));
	}

	static Map<String, String> beaconHit(final int from, final String state) throws Exception {
		// A one-element array, since the anonymous Callable cannot assign a captured local but can
		// fill its slot.
		final Map<String, String>[] found = new Map[1];
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				List<Map<String, String>> all = StubServers.requests();
				// Only requests from index from onward are scanned; the list is read again on each
				// poll.
				for (Map<String, String> r : all.subList(from, all.size())) {
					// The scan goes on after a match, so the last matching request is returned;
					// waitFor fails the test if none appears in time.
					if ("beacon_hit".equals(r.get("action")) && state.equals(r.get("state"))) {
						found[0] = r;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}
}
