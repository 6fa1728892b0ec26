package com.zenrirex.testing;

import android.app.Activity;

/**
 * Service that a test run registers for the activity it drives. There is none until one is
 * registered, and it goes when its activity unregisters.
 */
public class RBAppTestService {
	private static RBAppTestService instance;
	private final Activity activity;

	private RBAppTestService(Activity activity) {
		this.activity = activity;
	}

	public static RBAppTestService getInstance() {
		return instance;
	}

	public static void register(Activity activity) {
		instance = new RBAppTestService(activity);
	}

	public static void unregister(Activity activity) {
		if (instance != null && instance.activity == activity) {
			instance = null;
		}
	}
}
