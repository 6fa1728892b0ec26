// Stand-in for com.crashlytics.android.core.CrashlyticsCore, the core of the crash-reporting kit
// (Crashlytics.getInstance().core). Whatever it is told is kept in memory for tests to read
// (keys(), logs(), exceptions(), userId(), reset()).
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    /**
     * State is static and kept in memory until reset(), so every instance shares it; Crashlytics
     * sends keys, logs and exceptions with its reports rather than keeping them readable.
     */
    private static final Map<String, String> KEYS = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private static final List<String> LOGS = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Throwable> EXCEPTIONS = Collections.synchronizedList(new ArrayList<Throwable>());
    private static volatile String userId;

    public void setUserIdentifier(String id) {
        userId = id;
    }

    public void setInt(String key, int value) {
        KEYS.put(key, Integer.toString(value));
    }

    public void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public void logException(Throwable throwable) {
        EXCEPTIONS.add(throwable);
    }

    public void log(String message) {
        LOGS.add(message);
    }

    public static Map<String, String> keys() {
        return KEYS;
    }

    public static List<String> logs() {
        return LOGS;
    }

    public static List<Throwable> exceptions() {
        return EXCEPTIONS;
    }

    public static String userId() {
        return userId;
    }

    public static void reset() {
        KEYS.clear();
        LOGS.clear();
        EXCEPTIONS.clear();
        userId = null;
    }
}
