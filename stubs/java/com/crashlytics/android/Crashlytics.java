// Stand-in for com.crashlytics.android.Crashlytics, the crash-reporting kit given to Fabric:
// getInstance() is the kit registered with Fabric, core keeps what it is told (see CrashlyticsCore).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

public class Crashlytics {
    public final CrashlyticsCore core = new CrashlyticsCore();

    /** The instance given to Fabric.with, or null before that. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }
}
