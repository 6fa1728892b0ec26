/*
 * Holds the settings for one fragment transition, and each setter returns the same object so calls
 * can chain, as BaseFragment does when it builds a back navigation. The defaults are an open
 * transition, added to the back stack, with no animations, manager or record.
 */
package com.zenrirex.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Options for handling a Fragment transition.
 */
public class TransitionOptions {
	private FragmentManager fragmentManager;
	private int transition = FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
	private boolean addToBackStack = true;	
	private RBFragmentRecord record;
	/**
	 * Both animation values stay null until setAnimations sets them together.
	 */
	private Integer enterAnim;
	private Integer exitAnim;

	public TransitionOptions setAddToBackStack(boolean addToBackStack) {
		this.addToBackStack = addToBackStack;		
		return this;
	}

	public TransitionOptions setTransition(int transition) {
		this.transition = transition;
		return this;
	}

	public TransitionOptions setFragmentManager(FragmentManager fm) {
		this.fragmentManager = fm;		
		return this;
	}

	/**
	 * Builds a new record from the name and arguments on each call, replacing any earlier record.
	 */
	public TransitionOptions setRecord(String name, Bundle arguments) {
		this.record = new RBFragmentRecord(name, arguments);
		return this;	
	}

	public int getTransition() {
		return transition;
	}

	public boolean getAddToBackStack() {
		return addToBackStack;
	}

	RBFragmentRecord getRecord() {
		return record;
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public Integer getEnterAnim() {
		return enterAnim;
	}

	public Integer getExitAnim() {
		return exitAnim;
	}

	/**
	 * Apply animation
	 */
	public TransitionOptions setAnimations(int enter, int exit) {
		this.enterAnim = enter;	
		exitAnim = exit;
		return this;
	}

}
