// Stand-in for Google Play services' com.google.android.gms.location.LocationServices: the fused
// location API hands on to the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {
    public static final Object API = new Object();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> registered =
                new HashMap<LocationListener, android.location.LocationListener>();

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /** The newest last-known location of the enabled providers, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location loc = lm.getLastKnownLocation(provider);
                if (loc != null && (best == null || loc.getTime() > best.getTime())) {
                    best = loc;
                }
            }
            return best;
        }

        /** Listens on every enabled provider (GPS only for high accuracy or when it is the only one). */
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            // Unlike the real API, which refuses a client that is not connected, neither this call
            // nor getLastLocation looks at the client's state.
            removeLocationUpdates(client, listener);
            android.location.LocationListener platform = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            LocationManager lm = manager(client);
            List<String> providers = lm.getProviders(true);
            for (String provider : providers) {
                if (provider.equals(LocationManager.GPS_PROVIDER) && request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY
                        && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    continue;
                }
                // Only the interval and the smallest displacement reach the platform; the fastest
                // interval, which the real API honours, is dropped.
                lm.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, platform, Looper.getMainLooper());
            }
            registered.put(listener, platform);
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platform = registered.remove(listener);
            if (platform != null) {
                manager(client).removeUpdates(platform);
            }
        }
    }
}
