// Stand-in for the crash-reporting service (Crashlytics) under the shortened name the app's
// ErrorReporter calls: e() is the instance registered with Fabric, c its core. Whatever it is told
// is kept in memory for tests to read (keys(), logs(), exceptions(), userId(), reset()).
package com.a.a;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    private static final Map<String, String> KEYS = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private static final List<String> LOGS = Collections.synchronizedList(new ArrayList<String>());
    private static final List<Throwable> EXCEPTIONS = Collections.synchronizedList(new ArrayList<Throwable>());
    private static volatile String userId;

    public final Core c = new Core();

    /** The instance given to Fabric.with, or null before that. */
    public static a_2 e() {
        return Fabric.getKit(a_2.class);
    }

    public static final class Core {
        /** setUserIdentifier */
        public void b(String id) {
            userId = id;
        }

        /** setInt */
        public void a(String key, int value) {
            KEYS.put(key, Integer.toString(value));
        }

        /** setString */
        public void a(String key, String value) {
            KEYS.put(key, value);
        }

        /** logException */
        public void a(Throwable throwable) {
            EXCEPTIONS.add(throwable);
        }

        /** log */
        public void a(String message) {
            LOGS.add(message);
        }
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
