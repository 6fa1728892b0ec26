package com.zenrirex.testing;

/**
 * Implemented by a context or fragment that adds its own state to a crash report.
 */
public interface CrashInfoProvider {
	void reportCrashInfo();
}
