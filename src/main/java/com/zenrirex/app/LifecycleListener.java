package com.zenrirex.app;

import android.os.Bundle;

/**
 * Abstraction for a listener which receives lifecycle events from the Fragment
 */
public abstract class LifecycleListener {
	/**
	 * Put data in this bundle for later retrieval
	 */
	public void onSaveState(Bundle outState) {}
	
	/**
	 * Fragment has been resumed.
	 */
	public void onResumed() {}
	
	/**
	 * Fragment has been paused.
	 */
	public void onPaused() {}
	
	/**
	 * Called when a back event is sent to a Fragment
	 * @return true if the back press was consumed, false if not. If false, then the fragment will take action
	 */
	public boolean consumeBackPress() {return false;}
}
