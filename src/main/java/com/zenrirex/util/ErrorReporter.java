/*
 * Sends crash diagnostics to Crashlytics. The first init call wraps the current default
 * uncaught-exception handler and enables reporting, and each call tags reports with a per-install
 * UUID kept in shared preferences, the app version and device build fields. Every setter and
 * logger checks isEnabled, so they do nothing before init or when Crashlytics is unavailable.
 * report and the wrapped handler log device state first: clock, locale, connection type, every
 * preference and details from CrashInfoProvider contexts and fragments. Only then is the exception
 * recorded or passed on.
 */
package com.zenrirex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.crashlytics.android.Crashlytics;
import com.zenrirex.app.AppVersion;
import com.zenrirex.siddurlib.DateFormats;
import com.zenrirex.testing.CrashInfoProvider;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ErrorReporter {
    /**
     * Fallback when report or reportDeviceState gets a null context; the crash handler always
     * passes null, so it depends on this value.
     */
    private static Context appContext;
    /**
     * Set by init and never cleared.
     */
    private static boolean enabled;

    public static void setUserId(String id) {
        if(isEnabled()) {
            Crashlytics.getInstance().core.setUserIdentifier(id);
        }
    }

    public static void setInt(String key, int val) {
        if(isEnabled()) {
            Crashlytics.getInstance().core.setInt(key, val);
        }
    }

    public static void setString(String key, String val) {
        if(isEnabled()) {
            Crashlytics.getInstance().core.setString(key, val);
        }
    }

    public static void recordException(Throwable thr) {
        if(isEnabled()) {
            Crashlytics.getInstance().core.logException(thr);
        }
    }

    public static void log(String msg) {
        if(isEnabled()) {
            Crashlytics.getInstance().core.log(msg);
        }
    }

    private static boolean isEnabled() {
        boolean result;

        try {
            // Any exception from Crashlytics counts as disabled, so reporting calls cannot throw
            // from here.
            result = enabled && Crashlytics.getInstance() != null && Crashlytics.getInstance().core != null;
        } catch(Exception x) {
            result = false;
        }

        return result;
    }

    static void init(Context context) {
        Thread.UncaughtExceptionHandler defaultHandler;

        // Only the first init installs the handler, so repeated calls do not wrap
        // ReportingExceptionHandler inside itself.
        if(!enabled) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler(new ReportingExceptionHandler(defaultHandler));

            enabled = true;
        }

        appContext = context;

        String uuid = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_KEY_CRASHLYTICS_HELPER_UUID", null);

        // The first run creates the UUID and commits it synchronously, so later starts reuse the
        // same identifier.
        if(uuid == null) {
            uuid = UUID.randomUUID().toString();

            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_KEY_CRASHLYTICS_HELPER_UUID", uuid).commit();
        }

        // These calls run after enabled is set, so they reach Crashlytics on the first init.
        setString("UUID", uuid);
        setUserId(uuid);

        setString("Package", AppVersion.packageName);
        setInt("VersionCode", AppVersion.versionCode);
        setString("VersionString", AppVersion.versionString);

        setString("Build MANUFACTURER", Build.MANUFACTURER);
        setString("Build MODEL", Build.MODEL);
        setString("Build BRAND", Build.BRAND);
        setString("Build DEVICE", Build.DEVICE);
        setString("Build PRODUCT", Build.PRODUCT);
        setString("Build DISPLAY", Build.DISPLAY);
        setString("Build TAGS", Build.TAGS);
    }

    static void report(Context context, Throwable thr) {
        Context theContext;

        if(context == null) {
            theContext = appContext;
        } else {
            theContext = context;
        }

        Logger.logErrorWhen("CrashlyticsHelper", "CrashlyticsHelper report: " + thr.getClass().getName() + " " + thr.getMessage(), thr, false);

        // Device state is logged first so its lines come before the recorded exception.
        reportDeviceState(theContext);

        recordException(thr);
    }

    @SuppressWarnings("unchecked")
    static void reportDeviceState(Context context) {
        Context theContext;

        String str;
        String clockString;
        String timeZone;
        String locale;

        SharedPreferences preferences;
        Map<String, Object> map;
        Object value;
        String type;

        if(context == null) {
            theContext = appContext;
        } else {
            theContext = context;
        }

        // Each section has its own try, so one failing report does not stop the others.
        try {
            clockString = DateFormats.timestamp.format(new Date());
            timeZone = TimeZone.getDefault().getDisplayName();
            locale = Locale.getDefault().getDisplayName();

            log("Device Clock:   " + clockString);
            log("Time Zone:   " + timeZone);
            log("Current Locale:   " + locale);
        } catch(Exception x) {
            log("TIME AND LOCALE REPORT FAILED");
            x.printStackTrace();
        }

        // When both contexts are null, only the clock and locale lines are logged.
        if(theContext == null) {
            log("Context Null");
        } else {
            try {
                str = getConnectionType(theContext);
                log("Server Connection:   " + str);
            } catch(Exception x) {
                log("NETWORK INFO REPORT FAILED");
                recordException(x);
            }

            log("Preferences:");

            try {
                preferences = PreferenceManager.getDefaultSharedPreferences(theContext);
                map = (Map<String, Object>) preferences.getAll();

                for(Map.Entry<String, Object> o : map.entrySet()) {
                    value = o.getValue();
                    // For example, a string preference "theme" set to "dark" logs "theme: [dark] -
                    // (java.lang.String)".
                    type = value == null ? "null" : o.getValue().getClass().getName();

                    log(o.getKey() + ": [" + value + "] - (" + type + ")");
                }
            } catch (Exception x) {
                log("PREFERENCES REPORT FAILED");
                recordException(x);
            }

            // The context can add its own details, and then each fragment of a FragmentActivity
            // can too.
            if(theContext instanceof CrashInfoProvider) {
                ((CrashInfoProvider)theContext).reportCrashInfo();
            }

            if(theContext instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity)theContext).getSupportFragmentManager();

                if(manager != null && manager.getFragments() != null) {

                    for(Fragment f : manager.getFragments()) {
                        if(f instanceof CrashInfoProvider) {
                            ((CrashInfoProvider) f).reportCrashInfo();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns "none" without a connected active network. Otherwise it returns "wifi" if Wi-Fi is
     * connected or connecting, else "cell" for mobile, else "other".
     */
    private static String getConnectionType(Context context) {
        ConnectivityManager manager;
        NetworkInfo net;
        NetworkInfo wifi;
        NetworkInfo mobile;
        NetworkInfo.State wifiState;
        NetworkInfo.State mobileState;
        String connectionType;

        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        net = manager.getActiveNetworkInfo();

        if(net != null && net.isConnected()) {
            mobileState = null;
            wifiState = null;

            mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if(mobile != null) {
                mobileState = mobile.getState();
            }

            wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if(wifi != null) {
                wifiState = wifi.getState();
            }

            // Wi-Fi is checked first, so with both Wi-Fi and mobile connected the result is
            // "wifi".
            if(wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
                connectionType = "wifi";
            } else if(mobileState != null && (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)) {
                connectionType = "cell";
            } else {
                connectionType = "other";
            }
        } else {
            connectionType = "none";
        }

        return connectionType;
    }
}
