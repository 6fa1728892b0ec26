package com.zenrirex.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrirex.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for Fragment classes. Adds event-based callbacks and history saving functionality.
 */
public abstract class BaseFragment extends Fragment {
	// true if this fragment's onResume has been called since it was created. Allows us to differentiate between
	// pop backs and new starts
	private boolean resumed;
	// view created for this fragment; it may be reused if it is still around after a push and pop
	protected View fragmentView;
	/**
	 * State captured by the last onSaveInstanceState. It is used once, in onActivityCreated, when
	 * the framework passes no bundle, and then cleared.
	 */
	private Bundle savedArgs;
	/**
	 * Held weakly so a kept view does not hold on to memory. If the view has been collected,
	 * onCreateView inflates a new one.
	 */
	private WeakReference<View> savedView;
	private ArrayList<LifecycleListener> listeners;
	/**
	 * Record of the fragment to return to. It is written to and read back from the instance state
	 * under STATE_KEY_BACK_FRAGMENT_RECORD.
	 */
	RBFragmentRecord backRecord;
	/**
	 * While this list is non-empty, detachFromTransaction only detaches this fragment and leaves
	 * its back chain in place.
	 */
	private ArrayList<RBFragmentRecord> childRecords;
	private ActivityHost host;
	/**
	 * Set by the first transition and reset in onActivityCreated. Until then, any further
	 * transition request is dropped.
	 */
	private boolean transitioning;
	private boolean viewReused;
	private boolean backStackEnabled = false;
	private int containerId;
	private boolean skipSave = false;

	/**
	 * Get the title string; if null then no title is shown.
	 */
	public String getTitle(Context context) {
		return null;
	}

	/**
	 * Get the subtitle string; if null then no subtitle is shown.
	 */
	public String getSubtitle(Context context) {
		return null;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The hosting activity must implement ActivityHost, or this cast throws on attach.
		host =  (ActivityHost) getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Final: subclasses supply views through createView. A kept view is detached from its old
		// parent first, because Android refuses to add a view that already has a parent. If that
		// removal throws, a fresh view is built instead.
		if (savedView != null) {
			// reuse the old view
			fragmentView = savedView.get();	
			// get rid of any parent
			if (fragmentView != null && fragmentView.getParent() != null && fragmentView.getParent() instanceof ViewGroup) {
				try {
					((ViewGroup)fragmentView.getParent()).removeView(fragmentView);
				}
				catch (Exception ex) {
					fragmentView = null;
				}
			}

			// The weak reference is consumed, so a kept view is reused at most once.
			savedView = null;
		}

		if (fragmentView != null) {
			// Passed on through FragmentState so the subclass can tell whether its views already
			// hold their earlier content.
			viewReused = true;
		}
		else {
			fragmentView = createView(inflater, container, savedInstanceState);
			viewReused = false;
		}

		return fragmentView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listener list is rebuilt empty on every activity creation. onResume, onPause and
		// handleBackPressed rely on it being non-null.
		listeners = new ArrayList<LifecycleListener>();
		// the instance is not retained across configuration changes
		setRetainInstance(false);
		transitioning = false;

		// Framework-restored state takes priority. savedArgs is used only when no bundle is
		// passed, as when a fragment from a back record is shown again.
		Bundle bundle = savedInstanceState;
		if (savedInstanceState != null) {
			backRecord = savedInstanceState.getParcelable("STATE_KEY_BACK_FRAGMENT_RECORD");
			setContainerId(savedInstanceState.getInt("ARG_KEY_CONTAINER"));
		}

		if (savedInstanceState == null && savedArgs != null) {
			bundle = savedArgs;
			savedArgs = null;
		}

		// resumed carries over from this instance's earlier life, so wasResumed is true when the
		// fragment returns after a pop back.
		onActivityReady(bundle, new FragmentState(this, resumed, viewReused));
	}

	/**
	 * Create the Fragment View
	 */
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/**
	 * Called after the Activity is created.
	 */
	protected void onActivityReady(Bundle savedInstanceState, FragmentState state) {}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;

		for (LifecycleListener l : listeners) {
			l.onResumed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		for (LifecycleListener l : listeners) {
			l.onPaused();
		}
	}

	public void onNestedTransition(BaseFragment target, boolean b) {
	}

	public void onPostTransition() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// listeners is still null if the fragment is saved before onActivityCreated has run.
		if (listeners != null) {
			// tell listeners to save state
			for (LifecycleListener l : listeners) {
				l.onSaveState(outState);
			}
		}

		// add the view to be saved
		if (!skipSave && getBackStackEnabled()) {
			// The view is kept only when back stack is enabled, so a later onCreateView can reuse
			// it.
			if (fragmentView != null) {
				try {
					savedView = new WeakReference<View>(fragmentView);
				}
				catch (Exception ex) {
				}
			}
		}		
		skipSave = false;

		// save the back fragment to deserialize on restore
		if (backRecord != null) {
			outState.putParcelable("STATE_KEY_BACK_FRAGMENT_RECORD", backRecord);
		}

		outState.putInt("ARG_KEY_CONTAINER", getContainerId());
		// Kept so that onActivityCreated without a bundle receives the same data.
		savedArgs = outState;
	}


	public View findView(int id) {
		// Valid only between onCreateView and onDestroyView; outside that window fragmentView is
		// null.
		return fragmentView.findViewById(id);
	}

	/**
	 * Any previous back fragment chain is detached and removed in its own committed transaction
	 * before the new record is stored.
	 */
	void replaceBackRecord(RBFragmentRecord rec) {
		// clear the previous back record
		if (backRecord != null) {
			clearBackRecord();	
		}

		// set the new back snapshot
		backRecord = rec;
	}

	/**
	 * Handle a back button press and return true if the backpress has been handled. 
	 */
	public boolean handleBackPressed() {
		// Listeners are asked first, in order, and the first that consumes stops the loop. Next
		// comes the back record, and only without one are child fragments asked.
		boolean consumed= false;
		for (LifecycleListener l : listeners) {
			consumed = l.consumeBackPress();
			if (consumed) {
				break;
			}
		}

		if (!consumed) {
			if (backRecord != null) {
				navigateBack();	
				consumed = true;
			}
			else {
				List<Fragment> children = getChildFragmentManager().getFragments();
				if (children != null && children.size()> 0) {
					for (final Fragment f : children) {
						if (f instanceof BaseFragment) {
							if (((BaseFragment)f).handleBackPressed()) {
								consumed =true;
								break;
							}
						}
					}
				}
			}
		}

		return consumed;
	}

	public void navigateBack() {
		BaseFragment backFragment = null;
		if (backRecord != null) {
			backFragment = backRecord.getFragment();
		}
		// The back transition is never added to the back stack.
		TransitionOptions options = new TransitionOptions().
		setFragmentManager(getFragmentManager()).
		setAddToBackStack(false);;
		Integer start = getEnterAnimation();
		Integer end = getExitAnimation();

		// Custom animations are used only when both are given; otherwise the standard close
		// transition applies.
		if (start != null && end != null) {
			options.setAnimations(start, end);
		}
		else {
			options.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
		}
		performBackTransition(backFragment, options);
	}

	protected Integer getEnterAnimation() {
		return null;
	}

	protected Integer getExitAnimation() {
		return null;
	}

	/**
	 * Go back in history looking for the fragment with the given class. If found, that fragment will be present. Otherwise no change.
	 */
	public boolean popBackTo(Class<?> aClass) {
		boolean backMade = false;
		if (backRecord != null) {
			BaseFragment backFragment = backRecord.getFragment();
			if (backFragment != null) {
				// Exact class match, so a subclass of aClass does not match. On a mismatch the
				// search recurses down the back chain; for chain A→B→C, asking A for C's class
				// pops from B.
				if (backFragment.getClass().equals(aClass)) {
					// transition is backward
					TransitionOptions options = new TransitionOptions().setFragmentManager(getFragmentManager()).setAddToBackStack(false);
					Integer start = getEnterAnimation();
					Integer end = getExitAnimation();

					if (start != null && end != null) {
						options.setAnimations(start, end);
					}
					else {
						options.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
					}
					if (options.getFragmentManager() == null)
						options.setFragmentManager(getFragmentManager());
					host.transitionBack(getContainerId(), backFragment, options);
					backMade = true;
				}
				else {
					boolean poppedDeeper = backFragment.popBackTo(aClass);
					if (poppedDeeper) {
						backMade = true;
					}
				}
			}
		}

		return backMade;
	}

	/**
	 * Create a transition
	 */
	public void navigateTo(Class<?> aClass, Bundle bundle) {
		performTransition(aClass, bundle, new TransitionOptions().setFragmentManager(getFragmentManager()));
	}

	// once a transition has started, further transitions are ignored until the fragment is set up again
	private void performTransition(Class<?> aClass, Bundle bundle, TransitionOptions options) {
		// Guards against double navigation, for example from two quick taps, until
		// onActivityCreated resets the flag.
		if (transitioning) {
			Logger.warn("Inactive Fragment calling performTransition");
			return;
		}

		transitioning = true;

		if (options.getFragmentManager() == null)
			options.setFragmentManager(getFragmentManager());
		host.transitionTo(getContainerId(), aClass, bundle, options);
	}

	private void performBackTransition(BaseFragment backFragment, TransitionOptions options) {
		if (transitioning) {
			Logger.warn("Inactive Fragment calling performTransition");
			return;
		}

		transitioning = true;

		if (options.getFragmentManager() == null)
			options.setFragmentManager(getFragmentManager());
		host.transitionBack(getContainerId(), backFragment, options);
	}

	@Override
	public void onDestroyView() {
		// save the arguments before the view is destroyed
		if (savedArgs == null) {
			savedArgs = new Bundle();
			onSaveInstanceState(savedArgs);
		}

		fragmentView = null;
		super.onDestroyView();
	}


	public String getBackRecordName() {
		return backRecord == null ? null : backRecord.getName();
	}

	/**
	 * Get the container 
	 */
	public int getContainerId() {
		return containerId;
	}

	/**
	 * Container id is the id where this fragment appears
	 */
	void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	void pushChildRecord(RBFragmentRecord rec) {
		if (childRecords == null) {
			childRecords = new ArrayList<RBFragmentRecord>(1);
		}
		childRecords.add(rec);
	}

	void removeChildRecord(RBFragmentRecord rec) {
		if (childRecords != null) {
			childRecords.remove(rec);
		}
	}

	/**
	 * Removes this fragment and, recursively, its back chain, using the caller's transaction or a
	 * new one committed here. The except fragment is left untouched, and its chain is not walked.
	 * For chain A→B→C with no child records, all three are removed in one transaction.
	 */
	void detachFromTransaction(FragmentTransaction transaction, BaseFragment except) {
		boolean commit = false;
		if (transaction == null) {
			transaction = getFragmentManager().beginTransaction();
			commit = true;
		}
		boolean isTarget = except != null && except.equals(this);

		// Deletion is allowed only when this is not the target and it has no child records.
		boolean canDelete =  isTarget || (childRecords != null && childRecords.size() != 0) ? false : true;

		if (canDelete) {
			if (backRecord!= null) {
				BaseFragment backFragment = backRecord.getFragment();
				backRecord.release();

				if (backFragment != null) {
					backFragment.detachFromTransaction(transaction, except);
				}
			}
		}
		if (!isTarget) {
			if (canDelete) {
				transaction.remove(this);
			}
			else {
				// a fragment cannot be detached twice
				if (!isDetached()) {
					transaction.detach(this);
				}
			}
		}

		if (commit) {
			// Allows committing after state has been saved without throwing.
			transaction.commitAllowingStateLoss();
		}
	}
	
	void clearBackRecord() {
		if (backRecord != null) {
			// The record is released and its chain removed, but the field itself is not cleared
			// here; replaceBackRecord overwrites it.
			FragmentTransaction ts = getFragmentManager().beginTransaction();
			BaseFragment frag = backRecord.getFragment();
			backRecord.release();
			if (frag != null) {
				frag.detachFromTransaction(ts, null);
			}
			ts.commitAllowingStateLoss();
		}
	}
	
	public boolean getBackStackEnabled() {
		return backStackEnabled;
	}

	public void setBackStackEnabled(boolean backStackEnabled) {
		this.backStackEnabled = backStackEnabled;
	}
}
