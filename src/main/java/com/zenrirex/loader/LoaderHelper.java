/*
 * Keeps one shared helper per subclass in a static map keyed by class name, and gives each helper
 * a loader id in order of creation. getInstance has to run before any loading, because it sets the
 * activity whose loader manager is used. After that, loadWithArgs reuses the loader when the
 * arguments match and restarts it when they change. savePosition writes the chosen position to the
 * default shared preferences under a key that ends with the loader id.
 */
package com.zenrirex.loader;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.zenrirex.util.CommonUtils;

import java.util.HashMap;

public abstract class LoaderHelper {

	protected FragmentActivity activity;
	private int loaderId;
	protected int position;
	private static HashMap<String, LoaderHelper> instances;
	private static int instanceCount = 0;
	protected Bundle args;

	public static <T extends LoaderHelper> T getInstance(Class<? extends LoaderHelper> klass, FragmentActivity activity){
		if (instances == null) {
			instances = new HashMap<String, LoaderHelper>();
		}

		LoaderHelper obj = instances.get(klass.getName());
		if (obj == null) {
			try {
				obj = klass.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new InstantiationError();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new InstantiationError();
			}		
			// Ids start at 1 and count up: the first subclass requested gets 1, the next 2. Later
			// calls for the same class return the cached helper and only rebind it to the newest
			// activity.
			instances.put(klass.getName(), obj);
			instanceCount++;
			// assign the loader id
			obj.setLoaderId(instanceCount);
		}
		obj.setActivity(activity);
		return (T)obj;
	}

	private void setLoaderId(int loaderId) {
		this.loaderId = loaderId;	
	}

	private void setActivity(FragmentActivity activity) {
		this.activity = activity;
	}

	public void initLoader(LoaderCallbacks<Cursor> callbacks) {
		loadWithArgs(args, callbacks);
	}


	public abstract Loader<Cursor> createLoader();

	/**
	 * Reset the loader with the given arguments
	 */
	public void loadWithArgs(Bundle args, LoaderCallbacks<Cursor> callbacks) {
		// Neither loader call passes the bundle, so a subclass's createLoader must read the args
		// field if it needs the arguments.
		if (argsEqual(this.args, args)) {
			activity.getSupportLoaderManager().initLoader(loaderId, null, callbacks);
		}
		else {
			this.args = args;
			activity.getSupportLoaderManager().restartLoader(loaderId, null, callbacks);
		}
	}

	protected boolean argsEqual(Bundle x, Bundle y) {
		return CommonUtils.areEqual(x, y, true);
	}

	/**
	 * Save the position
	 */
	public void savePosition(int position) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		preferences.edit().putInt("LoaderHelper_PREF_KEY_POSITION" + loaderId, position).commit();
		this.position = position;
	}
}
