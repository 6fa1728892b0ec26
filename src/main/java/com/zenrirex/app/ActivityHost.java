package com.zenrirex.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.login.FacebookApp;

import java.util.ArrayList;

/**
 * Base activity that shows BaseFragments in its containers. A fragment that is left for a new
 * one is detached and kept as the new one's back record; going back removes the fragments on the
 * way and attaches the one gone back to. The action bar shows the current fragment's titles, Back
 * and Up go to the current fragment, and the registered ActivityControllers follow the
 * activity's start and stop, activity results and options items.
 */
public abstract class ActivityHost extends AppCompatActivity {
	private final ArrayList<ActivityController> controllers = new ArrayList<ActivityController>();
	/**
	 * The fragment shown in each container, by container id. Set when a transaction is committed,
	 * so it is right before the transaction has run.
	 */
	private final SparseArray<BaseFragment> shownFragments = new SparseArray<BaseFragment>();
	private FacebookApp app;

	/**
	 * Id of the container that holds the current fragment.
	 */
	protected abstract int getContainerId();

	void addController(ActivityController controller) {
		controllers.add(controller);
	}

	public FacebookApp getApp() {
		if (app == null) {
			app = new FacebookApp();
		}
		return app;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The fragment manager has brought back the detached fragments of the back chains, but
			// the restored back records make their own: drop these.
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			int count = savedInstanceState.getInt("STATE_KEY_KEPT_FRAGMENTS");
			for (int i = 0; i < count; i++) {
				Fragment kept = fm.getFragment(savedInstanceState, "STATE_KEY_KEPT_FRAGMENT_" + i);
				if (kept != null) {
					transaction.remove(kept);
				}
			}
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FragmentManager fm = getSupportFragmentManager();
		int count = 0;
		for (Fragment f : fm.getFragments()) {
			RBFragmentRecord record = f instanceof BaseFragment ? ((BaseFragment) f).backRecord : null;
			while (record != null && record.fragment != null) {
				if (record.fragment.isDetached() && record.fragment.getFragmentManager() == fm) {
					fm.putFragment(outState, "STATE_KEY_KEPT_FRAGMENT_" + count++, record.fragment);
				}
				record = record.fragment.backRecord;
			}
		}
		outState.putInt("STATE_KEY_KEPT_FRAGMENTS", count);
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (ActivityController controller : controllers) {
			controller.startTracking();
		}
	}

	@Override
	protected void onStop() {
		for (ActivityController controller : controllers) {
			controller.stopTracking();
		}
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ActivityController controller : controllers) {
			controller.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The fragment shown in the container, or null.
	 */
	public BaseFragment findFragment(int containerId) {
		BaseFragment fragment = shownFragments.get(containerId);
		if (fragment == null) {
			// after a restart the fragment manager holds the restored one
			Fragment found = getSupportFragmentManager().findFragmentById(containerId);
			if (found instanceof BaseFragment && !found.isDetached()) {
				fragment = (BaseFragment) found;
				shownFragments.put(containerId, fragment);
			}
		}
		return fragment;
	}

	public BaseFragment getCurrentFragment() {
		return findFragment(getContainerId());
	}

	/**
	 * Shows a new fragment of the class in the container, in place of what it held, with no back
	 * record.
	 */
	public void showFragment(int containerId, Class<?> aClass, Bundle args) {
		show(containerId, newFragment(aClass, args), null);
	}

	public void replaceFragment(int containerId, Class<?> aClass, Bundle args) {
		replaceFragment(containerId, newFragment(aClass, args), null);
	}

	/**
	 * Shows the fragment in place of the container's current one. The back record is the options'
	 * record if they have one; otherwise, while getAddToBackStack holds (null options give the
	 * defaults), the current fragment is detached and kept as the back record. Any other
	 * fragment left is removed with its back chain.
	 */
	public void replaceFragment(int containerId, BaseFragment fragment, TransitionOptions options) {
		show(containerId, fragment, options != null ? options : new TransitionOptions());
	}

	public void transitionTo(int containerId, Class<?> aClass, Bundle args, TransitionOptions options) {
		replaceFragment(containerId, newFragment(aClass, args), options);
	}

	/**
	 * Goes back to target, a fragment of the current one's back chain: the fragments on the way
	 * are removed and target is attached again (or added, if it was made from a record). With no
	 * target there is nothing to go back to, and the activity finishes.
	 */
	public void transitionBack(int containerId, BaseFragment target, TransitionOptions options) {
		if (target == null) {
			finish();
			return;
		}
		FragmentTransaction transaction = managerFor(options).beginTransaction();
		setAnimations(transaction, options);
		BaseFragment current = findFragment(containerId);
		if (current != null && current != target) {
			current.detachFromTransaction(transaction, target);
		}
		target.setContainerId(containerId);
		if (target.isDetached()) {
			transaction.attach(target);
		}
		else if (!target.isAdded()) {
			transaction.add(containerId, target);
		}
		commit(containerId, target, transaction);
	}

	private void show(int containerId, BaseFragment fragment, TransitionOptions options) {
		FragmentTransaction transaction = managerFor(options).beginTransaction();
		BaseFragment current = findFragment(containerId);
		RBFragmentRecord record = null;
		if (options != null) {
			setAnimations(transaction, options);
			record = options.getRecord();
			if (record == null && current != null && options.getAddToBackStack()) {
				record = new RBFragmentRecord(current);
			}
		}
		if (current != null) {
			if (record != null && record.fragment == current) {
				transaction.detach(current);
			}
			else {
				current.detachFromTransaction(transaction, null);
			}
		}
		fragment.setContainerId(containerId);
		fragment.replaceBackRecord(record);
		transaction.add(containerId, fragment);
		commit(containerId, fragment, transaction);
	}

	private void commit(int containerId, BaseFragment fragment, FragmentTransaction transaction) {
		transaction.commitAllowingStateLoss();
		shownFragments.put(containerId, fragment);
		// the action bar is brought up to date in onPrepareOptionsMenu
		supportInvalidateOptionsMenu();
	}

	private FragmentManager managerFor(TransitionOptions options) {
		return options != null && options.getFragmentManager() != null ? options.getFragmentManager() : getSupportFragmentManager();
	}

	private static void setAnimations(FragmentTransaction transaction, TransitionOptions options) {
		if (options.getEnterAnim() != null && options.getExitAnim() != null) {
			transaction.setCustomAnimations(options.getEnterAnim(), options.getExitAnim());
		}
		else {
			transaction.setTransition(options.getTransition());
		}
	}

	private static BaseFragment newFragment(Class<?> aClass, Bundle args) {
		BaseFragment fragment;
		try {
			fragment = (BaseFragment) aClass.newInstance();
		}
		catch (Exception ex) {
			throw new RuntimeException("Unable to instantiate fragment " + aClass.getName(), ex);
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Back goes to the current fragment first, and leaves the activity when it is not handled.
	 */
	@Override
	public void onBackPressed() {
		BaseFragment fragment = getCurrentFragment();
		if (fragment == null || !fragment.handleBackPressed()) {
			super.onBackPressed();
		}
	}

	/**
	 * Controllers get the item first. Up that none of them takes goes back while the current
	 * fragment has a back record. Any other item counts as handled while there is a current
	 * fragment: the subclass has given it to that fragment, and the fragment manager must not
	 * hand it on again.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		for (ActivityController controller : controllers) {
			if (controller.onOptionsItemSelected(item)) {
				return true;
			}
		}
		if (item.getItemId() == android.R.id.home) {
			BaseFragment fragment = getCurrentFragment();
			if (fragment != null && fragment.getBackRecordName() != null) {
				fragment.navigateBack();
				return true;
			}
		}
		return getCurrentFragment() != null || super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// a null title or subtitle is not shown
			BaseFragment fragment = getCurrentFragment();
			actionBar.setTitle(fragment != null ? fragment.getTitle(this) : null);
			actionBar.setSubtitle(fragment != null ? fragment.getSubtitle(this) : null);
			for (ActivityController controller : controllers) {
				controller.onUpdateActionBar(actionBar, fragment);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
