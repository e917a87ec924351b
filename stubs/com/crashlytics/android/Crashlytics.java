// Stand-in for Crashlytics (Fabric crash reporting, com.crashlytics.sdk.android), which no registry
// serves: keeps the keys and the log of the current run in memory and writes them to the Android log,
// so the project's calls run without a crash-reporting service.
package com.crashlytics.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private static final Map<String, Object> keys = new LinkedHashMap<>();

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    /**
     * A number given as a key's text value (as the shop's purchase error report gives the user id).
     */
    public static synchronized void setString(String key, long value) {
        keys.put(key, String.valueOf(value));
    }

    public static synchronized void setLong(String key, long value) {
        keys.put(key, value);
    }

    public static synchronized void setInt(String key, int value) {
        keys.put(key, value);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception, keys " + keys, throwable);
    }
}
