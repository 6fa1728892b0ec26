package com.zenrirex.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenrirex.app.ActivityController;
import com.zenrirex.app.ActivityHost;
import com.zenrirex.util.CommonUtils;
import com.zenrirex.util.Logger;
import com.zenrirex.util.UiHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Class which determines the user's location. Can get address too. Wrapper for Location Providers and Google Play Location.
 */
public class LocationTracker extends ActivityController implements ConnectionCallbacks, OnConnectionFailedListener, LocationListener {
	/**
	 * Null until a fix arrives, and reset to null when no location is available.
	 */
	Location lastLocation;
	private  GoogleApiClient apiClient;
	private boolean connectionFailed;
	private LocationCallback callback;
	List<Address> addresses;
	boolean geocodeAddress;
	private boolean highAccuracy;
	boolean requireAltitude;
	private boolean noProviders;
	private LocationRequest locationRequest;
	
	/**
	 * Constructor
	 * @param geocodeAddress If true, get the address by geocoding
	 * @param highAccuracy Get location at high accuracy (requires GPS). If false uses lower-accuracy sources
	 * @param requireAltitude If true, determines altitude with separate service call
	 */
	public LocationTracker(ActivityHost host, Bundle state, boolean geocodeAddress, boolean highAccuracy, boolean requireAltitude, LocationCallback callback) {
		super(host, state);		
		this.callback = callback;
		this.geocodeAddress = geocodeAddress;
		this.highAccuracy = highAccuracy;
		this.requireAltitude = requireAltitude;
		// Needs activity from the superclass constructor, so it must run after super.
		buildClient();
	}

	public void buildClient() {
		apiClient = 
				new GoogleApiClient.Builder(activity)      
		.addApi(LocationServices.API)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.build();
		
		// Create the LocationRequest object
		locationRequest = LocationRequest.create();
		// choose the accuracy
		locationRequest.setPriority(highAccuracy ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		// Applied after the accuracy choice, so it wins regardless of highAccuracy.
		if (CommonUtils.isGenymotion()) {
			// force high accuracy on Genymotion
			locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		}
		// Set the update interval to 5 seconds
		locationRequest.setInterval(5000);
		// Set the fastest update interval to 1 second
		locationRequest.setFastestInterval(1000);
		
		// check for 10 meter movement
		locationRequest.setSmallestDisplacement(10);
	}

	@Override
	public void startTracking() {
		super.startTracking();
		// establish a connection
		apiClient.connect();
	}

	@Override
	public void stopTracking() {
		try {
			// Updates are removed before disconnecting. Any exception is only logged so that
			// super.stopTracking still runs.
			if (apiClient != null && apiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
				apiClient.disconnect();
			}
		}
		catch (Exception ex) {
			Logger.logException(ex);
		}
		super.stopTracking();
	}

	@Override
	public void onConnected(Bundle bundle) {
		connectionFailed = false;

		if (apiClient != null) {
			// determine if there are any providers
			List<String> providers = ((LocationManager)activity.getSystemService(Context.LOCATION_SERVICE)).getProviders(true);
			
			// A list holding only the passive provider counts as no providers, since that provider
			// only relays fixes requested by others.
			if (providers.size() == 0 || (providers.size() ==  1 && providers.get(0).equals(LocationManager.PASSIVE_PROVIDER))) {
				// all location providers are disabled
				noProviders = true;
				// Reports unavailability at once, though a cached fix from getLastLocation may
				// still follow below.
				onLocationChanged(null);
			}
			
			// Exceptions from the fused API are swallowed, so this path may deliver nothing
			// further.
			try {
				final Location loc = LocationServices.FusedLocationApi.getLastLocation(apiClient);
				onLocationChanged(loc);
				LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
			}
			catch (Exception ex) { }
		}
		else {
			onLocationChanged(null);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// Stays true until the next successful onConnected.
		connectionFailed = true;

		if (apiClient != null) {
			try {
				final Location loc = LocationServices.FusedLocationApi.getLastLocation(apiClient);
				onLocationChanged(loc);
				LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
			}
			catch (Exception ex) { }
		}
		else {
			onLocationChanged(null);
		}
		
		if (connectionResult.hasResolution()) {
			try {
				// Show the dialog by calling startResolutionForResult(),
				// and check the result in handleActivityResult().
				connectionResult.startResolutionForResult(activity, 9000);
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case 9000:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// try to connect again
				apiClient.connect();
				break;
			}
		default:
			super.handleActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (lastLocation == null || location == null || (lastLocation.getLatitude() != location.getLatitude() || lastLocation.getLongitude() != location.getLongitude())) {
			lastLocation = location;
			// Geocoding and altitude run on a background task that notifies when done; otherwise
			// the listener is notified immediately. A null location is always reported directly.
			boolean backgroundTasks = geocodeAddress || requireAltitude;
			if (backgroundTasks && lastLocation != null) {
				LocationTask task = new LocationTask(this);
				task.executeParallel(new Void[]{null});
			}
			else {
				notifyListener();
			}
		}
	}

	/**
	 * A blocking network call, run only from LocationTask off the main thread.
	 */
	void fetchElevation(Location location) {
		HttpClient httpclient = new DefaultHttpClient();
		// Prepare a request object
		HttpContext context= new BasicHttpContext();
		String url = "https://maps.googleapis.com/maps/api/elevation/xml?locations=" + String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) + "&sensor=true";
		HttpGet httpget = new HttpGet(url);
		// Execute the request
		HttpResponse response;
		Double altitude = null;
		try {
			response = httpclient.execute(httpget,context);
			// Get hold of the response entity
			HttpEntity entity = response.getEntity();

			if (entity != null) {

				// read the XML response
				InputStream instream = entity.getContent();
				StringBuffer sb = new StringBuffer();
				int ch;
				while ((ch= instream.read())!=-1){
					sb.append((char) ch);
				}

				// get elevation
				if (sb.indexOf("<elevation>") != -1) {
					int start = sb.indexOf("<elevation>");
					int end =  sb.indexOf("</elevation>");
					String altStr = sb.substring(start + "<elevation>".length(), end);
					altitude = Double.parseDouble(altStr);
				}

				instream.close();
			}
		} catch (Exception ex) {
			altitude = null;
		}
		httpclient.getConnectionManager().shutdown();

		if (altitude != null) {
			location.setAltitude(altitude);
		}
	}

	/**
	 * Provider status is rechecked only when there is no fix, and a fix clears it, so the
	 * unavailable flag reflects current settings.
	 */
	final void notifyListener() {
		// check provider status one more time
		noProviders = false;
		if (lastLocation == null) {
			// determine if there are any providers
			List<String> providers = ((LocationManager)activity.getSystemService(Context.LOCATION_SERVICE)).getProviders(true);
			if (providers.size() == 0 || (providers.size() ==  1 && providers.get(0).equals(LocationManager.PASSIVE_PROVIDER))) {
				// all location providers are disabled
				noProviders = true;
			}
		}
		
		if (callback != null)
			callback.onLocationResult(lastLocation, addresses, isUnavailable());
	}

	/**
	 * Get the last location, or null
	 */
	public Location getLastLocation() {
		return lastLocation;
	}

	/**
	 * Get the address list, or null
	 */
	public List<Address> getAddresses() {
		return addresses;
	}

	/**
	 * Returns true if the connection failed or no providers are enabled
	 */
	public boolean isUnavailable() {
		return connectionFailed || noProviders;
	}
	
	/**
	 * Determine if all location providers are disabled
	 */
	public boolean isProviderDisabled() {
		List<String> providers = ((LocationManager)activity.getSystemService(Context.LOCATION_SERVICE)).getProviders(true);
		boolean disabled = false;

		if (providers.size() == 0 || (providers.size() ==  1 && providers.get(0).equals(LocationManager.PASSIVE_PROVIDER))) {
			// all location providers are disabled
			disabled = true;
		}
		return disabled;
	}

	/**
	 * Display an alert notifying the user that all providers are disabled
	 */
	public void showProviderError() {
		if (isProviderDisabled()) {
			UiHelper.showDialog(activity, "Error", "All location providers are disabled. Please enable in your device location settings.", "OK");
		}
	}

	/**
	 * Requests up to 10 addresses. basicQuery keeps only those with a postal code. An empty result
	 * or an IOException yields null.
	 */
	final List<Address> geocode(Location loc, boolean basicQuery) {
		List<Address> addressList = null;
		Geocoder geocoder = null;
		try {
			geocoder = new Geocoder(activity); 
			List<Address> addresses = new ArrayList<Address>();
			addressList = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 10);

			if (basicQuery) {
				// keep only addresses with a postal code
				for (Address address : addressList) {
					if (address.getPostalCode() != null) {
						addresses.add(address);
					}
				}
				addressList = addresses.size() == 0 ? null : addresses;
			}
			else {
				addressList = addressList.size() == 0 ? null : addressList;
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return addressList;
	}

	/**
	 * Format a simple address string
	 */
	public static String formatAddress(Address address) {
		String city = address.getLocality();
		String province = address.getSubLocality();
		String country = address.getCountryCode();
		String state = address.getAdminArea();

		// Falls back to the device locale's country when the address has none.
		if (country == null) {
			country = Locale.getDefault().getCountry();
		}

		String addressStr = "";

		if (city != null) {
			addressStr += city;
		}
		if (province != null) {
			if (addressStr.length() > 0) {
				addressStr += " ";
			}
			addressStr += province;
		}
		if (state != null) {
			if (addressStr.length() > 0) {
				addressStr += " ";
			}
			addressStr += state;
		}
		if (country != null) {
			if (addressStr.length() > 0) {
				addressStr += " ";
			}
			addressStr += country;
		}
		return addressStr.length() == 0 ? null : addressStr;
	}
}
