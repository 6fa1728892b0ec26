/*
 * Keeps the current location for an activity. It is either a saved row from the location table,
 * whose id is kept in default shared preferences under PREF_KEY_LOCID, or the latest fix from its
 * LocationTracker when no row matched or the row is marked auto. The constructor builds the
 * tracker with this object as its callback and then loads the saved row, and setLocation and
 * setLocationId write or remove the id and reload. Each tracker result is stored and passed to the
 * optional listener. While the automatic location is in use, each result also calls
 * onPostTransition on resumed BaseFragments.
 */
package com.zenrirex.siddurlib;

import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenrirex.app.ActivityController;
import com.zenrirex.app.ActivityHost;
import com.zenrirex.app.BaseFragment;
import com.zenrirex.app.FragmentState;
import com.zenrirex.location.LocationCallback;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.location.LocationTracker;
import com.zenrirex.siddurlib.db.SiddurTable;
import com.zenrirex.siddurlib.settings.ConfigHolder;
import com.zenrirex.prefs.PreferenceHelper;

import java.util.List;

public class LocationDataManager extends ActivityController implements LocationCallback {

    private final LocationCallback listener;
    ActivityHost activity;
    public final LocationTracker locationTracker;
    public PreferenceHelper locationPrefs;
    private Location location;
    private LocationInfo locationData;

    /**
     * A null baseUrl leaves ConfigHolder untouched, and a null prefName leaves locationPrefs null.
     */
    public LocationDataManager(ActivityHost activity, Bundle savedInstanceState, String baseUrl, boolean geocodeAddress, boolean highAccuracy, boolean requireAltitude, String prefName, LocationCallback listener) {
        super(activity, savedInstanceState);
        this.listener = listener;
        this.activity = activity;
        locationTracker = new LocationTracker(activity, savedInstanceState, geocodeAddress, highAccuracy, requireAltitude, this);
        if (prefName != null) {
            locationPrefs = new PreferenceHelper(activity, savedInstanceState, prefName);
        }
        if (baseUrl != null) {
            ConfigHolder.setBaseUrl(baseUrl);
        }
        loadLocation();
    }

    @Override
    public void onLocationResult(Location location, List<Address> addresses, boolean unavailable) {
        this.location = location;

        // Let visible fragments refresh when the automatic location is in use
        if (isLocationStale()) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment && f.isResumed()) {
                    ((BaseFragment) f).onPostTransition();
                }
            }
        }
        if (listener != null) {
            // The listener receives the tracker's own isUnavailable() value, not the unavailable
            // argument passed to this method.
            listener.onLocationResult(location, addresses, locationTracker.isUnavailable());
        }
    }

    public void setLocationId(int locationId) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("PREF_KEY_LOCID", locationId).commit();
        loadLocation();
    }

    /**
     * Makes the location's row the current one; null removes the saved id, so the tracker's fix
     * is used.
     */
    public void setLocation(LocationInfo location) {
        if (location != null) {
            setLocationId(location.rowId);
        } else {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("PREF_KEY_LOCID").commit();
            loadLocation();
        }
    }

    public void loadLocation() {
        // With no saved id, the default 0 is queried. If no row has _id 0, locationData stays null
        // and isLocationStale() reports true.
        int id = PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_LOCID", 0);
        locationData = null;
        Cursor c = activity.getContentResolver().query(SiddurTable.rb_location.getUri(), null, "_id = ?", new String[]{Integer.toString(id)}, null);
        // Only the first matching row is read, and locationData was cleared above so a missing row
        // leaves it null.
        if (c.moveToFirst()) {
            locationData = LocationInfo.fromCursor(LocationInfo.class, c);
        }
        c.close();

    }

    public boolean isLocationStale() {
        return locationData == null || locationData.isAuto;
    }

    public void onFragmentCreated(BaseLocationFragment baseLocationFragment, Bundle savedInstanceState, FragmentState state) {

    }

    public void onFragmentStarted(BaseLocationFragment baseLocationFragment) {
    }

    public void onFragmentCreateOptionsMenu(BaseLocationFragment baseLocationFragment, Menu menu, MenuInflater inflater) {

    }

    public boolean onFragmentOptionsItemSelected(BaseLocationFragment baseLocationFragment, MenuItem item) {
        return false;
    }

    public LocationInfo getLocation() {
        // While stale, each call builds a new LocationInfo from the last tracker fix. The location
        // field is null until the first onLocationResult.
        return isLocationStale()
                ? new LocationInfo(activity, location, locationTracker.getAddresses(), !locationTracker.isUnavailable())
                : locationData;
    }

    public void onLocationDataChanged(LocationInfo locData) {

    }
}
