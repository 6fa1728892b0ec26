/*
 * Creates an AltBeacon BackgroundPowerSaver when the process starts, so beacon scanning adjusts
 * when the app moves to the background.
 */
package com.lorlazo.app;

import android.app.Application;

import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

public class MyApplication extends Application {
    private BackgroundPowerSaver backgroundPowerSaver;

    @Override
    public void onCreate() {
        super.onCreate();
        backgroundPowerSaver = new BackgroundPowerSaver(this);
    }
}
