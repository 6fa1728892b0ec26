/*
 * Implemented by host activities so BaseLocationFragment can cast to it and fetch their
 * LocationDataManager.
 */
package com.zenrirex.siddurlib;

public interface LocationManagerProvider {
    LocationDataManager getLocationManager();
}
