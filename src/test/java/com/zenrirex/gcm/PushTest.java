/*
 * Tests of push registration and push messages. GcmRegistrar checks Play Services availability,
 * which tests set through GooglePlayServicesUtil.setAvailability, then obtains an id. It stores
 * the id in default SharedPreferences with an app version and a registered-on-server flag, and
 * sends it to the backend. Incoming messages travel from a broadcast to GcmIntentService and
 * NotificationHelper. NotificationHelper posts a notification tagged with the message URL and
 * reports it read with push_read. Registration and sending run in the background, so tests poll
 * with waitFor. The request helper looks only at StubServers requests recorded after a count taken
 * earlier.
 */
package com.zenrirex.gcm;

import static com.lorlazo.app.AppTestSupport.finishTasks;
import static com.lorlazo.app.AppTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lorlazo.app.MainActivity;
import com.lorlazo.app.webservice.WebService;
import com.lorlazo.app688.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServers;

/** Push registration with the GCM stand-in and the backend, and push messages shown as notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The message URL, which is both the notification tag and the data of the opened activity.
	 */
	static final String URL = "https://www.congregation.example/news";

	@Test
	public void resumeRegistersAndSendsIdOnEveryRequest() throws Exception {
		// The count marks where this test's requests begin in the shared request list.
		int before = StubServers.requests().size();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for appData to load and for the server to confirm the id, because
				// registration finishes in the background.
				return activity.appData != null && prefs.getBoolean("PREF_KEY_REGISTERED_ON_SERVER", false);
			}
		});
		String id = GcmRegistrar.getStoredRegId(activity);
		assertTrue(id, id.startsWith("APA91b-"));
		// Matches the action field itself, so this finds the first "push" request after start.
		Map<String, String> first = request(before, "push", "action", "push");
		assertEquals("first registration sends the id", id, first.get("pushToken"));

		int later = StubServers.requests().size();
		// A later request carries no action field, so request is called with a null action. It
		// must still include pushToken.
		activity.runWhenReady(null);
		assertNotNull("later requests carry it", request(later, null, "pushToken", id));
		finishTasks();
	}

	@Test
	public void storedIdRules() throws Exception {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		// stored for this version and confirmed: nothing is sent
		store(prefs, "id-A", 15, true);
		// Nothing is sent here, so no waiting is needed. The flag and id stay as stored.
		GcmRegistrar.checkPlayServicesAndRegister(activity);
		assertTrue(prefs.getBoolean("PREF_KEY_REGISTERED_ON_SERVER", false));
		assertEquals("id-A", GcmRegistrar.getStoredRegId(activity));

		// stored, not confirmed: sent again, and the answer's token kept
		int before = StubServers.requests().size();
		store(prefs, "id-B", 15, false);
		GcmRegistrar.checkPlayServicesAndRegister(activity);
		waitFor(registered(prefs));
		Map<String, String> push = request(before, "push", "pushToken", "id-B");
		// The "@token" the stub recorded for that push request matches the token WebService holds
		// afterwards.
		assertEquals(push.get("@token"), WebService.getToken(activity));
		assertEquals("id-B", GcmRegistrar.getStoredRegId(activity));

		// stored under another app version: a new id replaces it
		before = StubServers.requests().size();
		store(prefs, "id-C", 14, true);
		// The stored version 14 differs from the 15 the registrar checks against, so the stored id
		// reads as "" although id-C is still in the preferences.
		assertEquals("", GcmRegistrar.getStoredRegId(activity));
		GcmRegistrar.checkPlayServicesAndRegister(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the id has moved away from id-C and the server has confirmed the new
				// one.
				return !prefs.getString("PREF_KEY_GCM_REG_ID", "id-C").equals("id-C") && prefs.getBoolean("PREF_KEY_REGISTERED_ON_SERVER", false);
			}
		});
		String id = GcmRegistrar.getStoredRegId(activity);
		assertTrue(id, id.startsWith("APA91b-"));
		assertEquals(15, prefs.getInt("PREF_KEY_GCM_APP_VERSION", 0));
		assertNotNull(request(before, "push", "pushToken", id));
	}

	@Test
	public void missingPlayServicesShowsDialogThatFinishes() throws Exception {
		// Availability is static state, so the finally block restores SUCCESS for later tests even
		// if an assertion fails.
		try {
			GooglePlayServicesUtil.setAvailability(ConnectionResult.SERVICE_MISSING);
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			GcmRegistrar.checkPlayServicesAndRegister(activity);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// Cancelling the resolution dialog finishes the activity once the looper runs.
			dialog.cancel();
			ShadowLooper.idleMainLooper();
			assertTrue(activity.isFinishing());

			// a code the user cannot fix: the plain alert, whose OK also finishes
			GooglePlayServicesUtil.setAvailability(ConnectionResult.INTERNAL_ERROR);
			activity = Robolectric.buildActivity(Activity.class).setup().get();
			assertFalse(GcmRegistrar.checkPlayServices(activity));
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(alert).getMessage().toString().contains("install or update Google Play Services"));
			// The plain alert's OK is its negative button.
			alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(activity.isFinishing());
		} finally {
			GooglePlayServicesUtil.setAvailability(ConnectionResult.SUCCESS);
		}
	}

	@Test
	public void pushBroadcastShowsNotificationThatOpensMainActivity() throws Exception {
		int before = StubServers.requests().size();
		// The broadcast uses the GCM receive action with the app package as category. The extras
		// give title, text, url, uuid and a numeric id.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.lorlazo.app688")
				.putExtra("title", "Kiddush").putExtra("text", "After services")
				.putExtra("url", URL).putExtra("uuid", "uuid-7").putExtra("id", "7");
		RuntimeEnvironment.getApplication().sendBroadcast(message);
		ShadowLooper.idleMainLooper();
		// the receiver started the service: run it as the platform would
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Creating the service and sending one start command runs the message handling the way the
		// platform would.
		Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The notification is posted under tag URL and id 7, taken from the "id" extra.
				return notifications().getNotification(URL, 7) != null;
			}
		});

		Notification n = notifications().getNotification(URL, 7);
		assertEquals("Kiddush", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("After services", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The text is shorter than 200 characters, so it also becomes the ticker.
		assertEquals("After services", n.tickerText.toString());
		assertNotNull("reported read", request(before, "push_read", "uuid", "uuid-7"));

		// Sending the content intent starts MainActivity with the URL as data and the uuid as an
		// extra.
		n.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(URL, opened.getDataString());
		assertEquals("uuid-7", opened.getStringExtra("uuid"));
		before = StubServers.requests().size();
		// Opening that activity sends another push_read, which this time also carries the url.
		Robolectric.buildActivity(MainActivity.class, opened).setup();
		assertEquals(URL, request(before, "push_read", "uuid", "uuid-7").get("url"));
		finishTasks();
	}

	@Test
	public void handleGcmMessageIdAndTextRules() throws Exception {
		GcmIntentService service = Robolectric.setupService(GcmIntentService.class);
		// Each pair gives a sent id (null means none) and the notification id expected. Missing,
		// non-numeric and zero ids all give 99, while 42 is kept.
		String[][] cases = {{null, "99"}, {"abc", "99"}, {"0", "99"}, {"42", "42"}};
		for (int i = 0; i < cases.length; i++) {
			// Each case gets its own URL tag, so the notifications stay apart.
			Intent message = new Intent().putExtra("text", "t").putExtra("url", URL + i);
			if (cases[i][0] != null) {
				message.putExtra("id", cases[i][0]);
			}
			NotificationHelper.handleGcmMessage(service, message);
			assertNotNull("id " + cases[i][0], notifications().getNotification(URL + i, Integer.parseInt(cases[i][1])));
		}

		// no title and no text: the app name and ""
		NotificationHelper.handleGcmMessage(service, new Intent().putExtra("url", URL + "a"));
		Notification n = notifications().getNotification(URL + "a", 99);
		assertEquals(service.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("", n.tickerText.toString());

		// 200 characters or more: the title is the ticker
		String longText = new String(new char[200]).replace('\0', 'x');
		NotificationHelper.handleGcmMessage(service, new Intent().putExtra("title", "Long").putExtra("text", longText).putExtra("url", URL + "b"));
		n = notifications().getNotification(URL + "b", 99);
		assertEquals("Long", n.tickerText.toString());
		assertEquals(longText, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// two pushes without a url: the later notification opens with its own uuid
		NotificationHelper.handleGcmMessage(service, new Intent().putExtra("uuid", "uuid-1"));
		NotificationHelper.handleGcmMessage(service, new Intent().putExtra("uuid", "uuid-2"));
		// Both messages lack a url, so both post under a null tag and id 99, and the second
		// replaces the first. Its content intent must open with uuid-2, not the first message's
		// extras.
		notifications().getNotification(null, 99).contentIntent.send();
		assertEquals("uuid-2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("uuid"));
	}

	static void store(SharedPreferences prefs, String id, int version, boolean registered) {
		// commit writes at once, so the registrar reads these values on its next call.
		prefs.edit().putString("PREF_KEY_GCM_REG_ID", id).putInt("PREF_KEY_GCM_APP_VERSION", version)
				.putBoolean("PREF_KEY_REGISTERED_ON_SERVER", registered).commit();
	}

	static Callable<Boolean> registered(final SharedPreferences prefs) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return prefs.getBoolean("PREF_KEY_REGISTERED_ON_SERVER", false);
			}
		};
	}

	static ShadowNotificationManager notifications() {
		// The shadow notification manager holds posted notifications by tag and id.
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Waits for the first request after the first {@code from} whose action (null: none) and field match. */
	static Map<String, String> request(final int from, final String action, final String key, final String value) throws Exception {
		// Uses a one-element array so the anonymous Callable can record the match. The method
		// returns it after waitFor succeeds.
		final Map<String, String>[] found = new Map[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				List<Map<String, String>> all = StubServers.requests();
				// Math.min keeps subList valid when fewer requests exist than from.
				for (Map<String, String> r : all.subList(Math.min(from, all.size()), all.size())) {
					// Only the first match is kept. A null action matches requests with no action
					// field, and value must be non-null.
					if (found[0] == null && (action == null ? r.get("action") == null : action.equals(r.get("action")))
							&& value.equals(r.get(key))) {
						found[0] = r;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

}
