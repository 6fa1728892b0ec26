package com.lorlazo.app;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.StubServers;

/**
 * Named as Surefire's listener: starts the stand-in servers once per test JVM, outside
 * Robolectric's sandbox, before any test runs.
 */
public class StubServersListener extends RunListener {
	@Override
	public void testRunStarted(Description description) throws Exception {
		StubServers.startOnce();
	}
}
