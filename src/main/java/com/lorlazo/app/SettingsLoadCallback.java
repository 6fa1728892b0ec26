/*
 * Applies the site settings returned by the web service. It parses them into the activity's app
 * config, stores the token, saves the site as location row 1 and maps the site's prayer-time
 * formulas and offsets onto siddur preferences. It then builds or rebuilds the left drawer menu
 * and runs onLoaded last, so that action sees the new settings. A null, error or JSON-less reply
 * shows an error instead, and nothing is saved.
 */
package com.lorlazo.app;

import android.preference.PreferenceManager;

import com.zenrirex.api.ResponseCallback;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.SiddurTable;
import com.zenrirex.siddurlib.settings.PreferenceKeys;
import com.zenrirex.util.CommonUtils;
import com.lorlazo.app.settings.AppConfig;
import com.lorlazo.app.webservice.ServiceResponse;
import com.lorlazo.app.webservice.WebService;
import com.lorlazo.app688.R;

class SettingsLoadCallback implements ResponseCallback<ServiceResponse> {
	final MainActivity activity;
	final Runnable onLoaded;

	SettingsLoadCallback(MainActivity activity, Runnable onLoaded) {
		this.activity = activity;
		this.onLoaded = onLoaded;
	}

	@Override
	public void onResponse(ServiceResponse response) {
		if (response != null && !response.hasError()
				&& response.getJson() != null) {
			activity.appData = AppConfig.fromJson(AppConfig.class,
					response.getJson());
			WebService.setToken(activity, activity.appData.token, false);

			LocationInfo location = new LocationInfo();
			// The row id is fixed at 1 and the row is marked not editable and not automatic, so
			// every load writes the same site location.
			location.rowId = 1;
			location.canEdit = false;
			location.isAuto = false;
			location.sortOrder = 1;
			location.isDeleted = false;
			location.name = activity.appData.site.name;
			location.city = activity.appData.site.city;
			location.state = activity.appData.site.state;
			location.zip = activity.appData.site.zip;
			location.countryCode = activity.appData.site.country;
			location.timeZone = activity.appData.site.timezone;
			// A missing or non-numeric latitude, longitude or elevation, or a non-numeric candle
			// lighting offset, throws here, before any preference is written. A missing offset is
			// saved as none.
			location.latitude = Double
					.valueOf(activity.appData.site.latitude);
			location.longitude = Double
					.valueOf(activity.appData.site.longitude);
			location.elevation = Double
					.valueOf(activity.appData.site.elevation);
			location.inIsrael = CommonUtils.areEqual(
					activity.appData.site.country, "IL");
			location.candleLightingOffset = activity.appData.site.candlelightingOffset == null ? null
					: Integer.valueOf(activity.appData.site.candlelightingOffset);

			location.saveTo(activity, SiddurTable.rb_location.getUri());

			// The preference stores the opposite digit: Y writes "0" and any other value writes
			// "1".
			boolean hasAshkenazi = CommonUtils.areEqual(
					activity.appData.site.isAshkenazis, "Y");

			PreferenceManager
					.getDefaultSharedPreferences(activity)
					.edit()
					.putString(PreferenceKeys.toPrefKey("is_ashkenazis"),
							hasAshkenazi ? "0" : "1").commit();

			// The flag persists, so only the first successful load selects location row 1.
			if (!PreferenceManager.getDefaultSharedPreferences(activity)
					.getBoolean("initial_loc_set", false)) {
				activity.locationDataManager.setLocationId(1);
				PreferenceManager.getDefaultSharedPreferences(activity)
						.edit().putBoolean("initial_loc_set", true)
						.commit();
			}

			// Beacon monitoring is bound only when the site has a beacon id.
			if (activity.appData.site.beaconUdid != null) {
				activity.beaconManager.bind(activity);
			}

			if (activity.appData.site.tzaisFormula != null) {
				String val = activity.appData.site.tzaisFormula;
				// Unknown names keep the default of 1, as getTzais does. The stored value is res
				// minus 1, so getTzais stores "0" and getTzais72 stores "8".
				int res = 1;

				if (val.equals("getTzais")) {
					res = 1;
				} else if (val.equals("getTzais95")) {
					res = 7;
				} else if (val.equals("getTzais6")) {
					res = 8;
				} else if (val.equals("getTzais36")) {
					res = 2;
				} else if (val.equals("getTzais42")) {
					res = 3;
				} else if (val.equals("getTzais45")) {
					res = 4;
				} else if (val.equals("getTzais50")) {
					res = 5;
				} else if (val.equals("getTzais72")) {
					res = 9;
				}

				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putString(PreferenceKeys.toPrefKey("tzais_formula"),
								Integer.toString(res - 1)).commit();
			}

			if (activity.appData.site.alosFormula != null) {
				String val = activity.appData.site.alosFormula;
				// Stored without the minus one used for tzais: getAlosHashachar or an unknown name
				// stores "1", and getAlos72 stores "2".
				int res = 1;

				if (val.equals("getAlosHashachar")) {
					res = 1;
				} else if (val.equals("getAlos72")) {
					res = 2;
				}

				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putString(PreferenceKeys.toPrefKey("zmanim_formula"),
								Integer.toString(res)).commit();
			}

			if (activity.appData.site.earliestTallisOffset != null) {
				String val = activity.appData.site.earliestTallisOffset;
				// The minute values 0, 115, 110 and 100 map to choices 1 to 4. Any other value
				// picks choice 5 and is saved itself, so "90" stores tallis_mins "90" and
				// tallis_formula "5".
				int res = 1;

				if (val.equals("0")) {
					res = 1;
				} else if (val.equals("115")) {
					res = 2;
				} else if (val.equals("110")) {
					res = 3;
				} else if (val.equals("100")) {
					res = 4;
				} else {
					res = 5;
					PreferenceManager
							.getDefaultSharedPreferences(activity)
							.edit()
							.putString(PreferenceKeys.toPrefKey("tallis_mins"),
									val).commit();
				}

				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putString(PreferenceKeys.toPrefKey("tallis_formula"),
								Integer.toString(res)).commit();
			}

			// A zero offset writes nothing, so any offset saved earlier stays in place.
			if (activity.appData.site.candlelightingOffset != null
					&& !CommonUtils.areEqual(activity.appData.site.candlelightingOffset, "0")) {
				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putString(
								PreferenceKeys
										.toPrefKey("candle_lighting_offset"),
								activity.appData.site.candlelightingOffset).commit();
			}

			if (activity.appData.site.havdalahOffset != null
					&& !CommonUtils.areEqual(activity.appData.site.havdalahOffset, "0")) {
				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putString(PreferenceKeys.toPrefKey("havdalah_offset"),
								activity.appData.site.havdalahOffset).commit();
			}

			// Change left drawer.
			if (activity.findFragment(R.id.container_leftDrawer) == null) {
				activity.showFragment(R.id.container_leftDrawer,
						NavMenuFragment.class, null);
			} else {
				((NavMenuFragment) activity.findFragment(R.id.container_leftDrawer))
						.buildMenu();
			}

			// Runs only after every preference above has been committed.
			if (onLoaded != null) {
				onLoaded.run();
			}

		} else {
			activity.showError(response, true);
		}
	}
}
