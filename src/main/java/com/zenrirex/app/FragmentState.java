package com.zenrirex.app;

/**
 * Holds the state of the current fragment
 */
public class FragmentState {
	/**
	 * Was the fragment resumed before being destroyed?
	 */
	public final boolean wasResumed;

	/**
	 * Was the previously created view reused?
	 */
	public final boolean viewReused;

	final BaseFragment fragment;

	/**
	 * Built in onActivityCreated; wasResumed true means this same instance was resumed before,
	 * that is, shown again after a pop back.
	 */
	public FragmentState(BaseFragment fragment, boolean wasResumed, boolean viewReused) {
		this.fragment = fragment;
		this.viewReused = viewReused;
		this.wasResumed = wasResumed;
	}
}
