// Stand-in for Google Maps' com.google.android.gms.maps.MapsInitializer.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;

public final class MapsInitializer {
    /** Answers the Play services status, as the real one does. */
    public static int initialize(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }
}
