package com.lorlazo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.lorlazo.app688.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Starts the app as the launcher does and waits for what runs in the background. */
public final class AppTestSupport {
	private AppTestSupport() {
	}

	/** Idles the main looper until the condition holds, giving background tasks time to finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** MainActivity started, resumed and visible, with its settings loaded from the stub backend. */
	public static ActivityController<MainActivity> startApp() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity activity = controller.get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.appData != null
						&& activity.findViewById(R.id.loadingOverlay).getVisibility() == View.GONE;
			}
		});
		return controller;
	}

	/** Lets the background tasks end and delivers their results, so that none lands in the next test. */
	public static void finishTasks() throws Exception {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		ShadowLooper.idleMainLooper();
	}

	/** Lets posted work and short animations run. */
	public static void settle() {
		SystemClock.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
