/*
 * Tests of how MainActivity handles VIEW intents, both at launch and through onNewIntent. pushRead
 * scans the requests recorded by StubServers for a push_read report with a given uuid, and the
 * tests poll it with waitFor until the report arrives. A lorlazo link opens its page inside the
 * app, with the home screen as its back record. An https link goes to an outside viewer and the
 * home screen stays.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorlazo.app688.R;
import com.zenrirex.app.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import stubserver.StubServers;

/** MainActivity.handleIntent: links at start and through onNewIntent, and pushes reported as read. */
@RunWith(RobolectricTestRunner.class)
public class IntentLinksTest {
	private static String url(BaseFragment fragment) {
		return ((WebPageFragment) fragment).getArguments().getString("ARG_KEY_URL");
	}

	private static Map<String, String> pushRead(String uuid) throws Exception {
		// Returns the first matching request, or null while none has been sent.
		for (Map<String, String> request : StubServers.requests()) {
			if ("push_read".equals(request.get("action")) && uuid.equals(request.get("uuid"))) {
				return request;
			}
		}
		return null;
	}

	@Test
	public void appLinkAtStartOpensItsPageWithHomeBehindAndReportsThePush() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lorlazo://www.congregation.example/events?id=7"));
		link.putExtra("uuid", "push-start");
		// setup runs the activity's whole start with the link as its launch intent.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
		MainActivity activity = controller.get();
		// Waits until the settings have loaded and the loading overlay is hidden, so the link has
		// been handled.
		AppTestSupport.waitFor(() -> activity.appData != null
				&& activity.findViewById(R.id.loadingOverlay).getVisibility() == View.GONE);

		BaseFragment page = activity.getCurrentFragment();
		// The lorlazo scheme becomes http while the host, path and query are kept, so id=7
		// survives.
		assertEquals("http://www.congregation.example/events?id=7", url(page));
		// The back record names HomeFragment, which is why the Back press below lands on the home
		// screen.
		assertEquals(HomeFragment.class.getName(), page.getBackRecordName());
		AppTestSupport.waitFor(() -> pushRead("push-start") != null);
		// The report carries the link exactly as received, scheme included.
		assertEquals("lorlazo://www.congregation.example/events?id=7", pushRead("push-start").get("url"));

		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
		AppTestSupport.finishTasks();
	}

	@Test
	public void newIntentsOpenAppLinksInsideAndOtherLinksOutside() throws Exception {
		ActivityController<MainActivity> controller = AppTestSupport.startApp();
		MainActivity activity = controller.get();
		// Without this viewer the https intent would have no activity to resolve to.
		HomeTilesTest.addViewer(activity, "https", null);

		Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.congregation.example/news"));
		outside.putExtra("uuid", "push-outside");
		controller.newIntent(outside);
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
		// The outside link is passed on unchanged, while the centre stays on the home screen.
		assertEquals(outside.getData(), shadowOf(activity).getNextStartedActivity().getData());
		AppTestSupport.waitFor(() -> pushRead("push-outside") != null);
		assertEquals("https://www.congregation.example/news", pushRead("push-outside").get("url"));

		// This intent has no uuid extra; the test checks only that the page opens with home behind
		// it.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("lorlazo://www.congregation.example/youth")));
		ShadowLooper.idleMainLooper();
		BaseFragment page = activity.getCurrentFragment();
		assertEquals("http://www.congregation.example/youth", url(page));
		assertEquals(HomeFragment.class.getName(), page.getBackRecordName());
	}
}
