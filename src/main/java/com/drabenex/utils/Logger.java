/*
 * Each message goes through String.valueOf, so a null message is logged as the text "null"; info,
 * error, log and logException are aliases that route to the same info, debug and error calls as i,
 * d and e.
 */
package com.drabenex.utils;

import android.util.Log;

/**
 * Application log: every call goes to the Android log under the given tag.
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message) {
        e(tag, message);
    }

    /**
     * Debug level, same as d.
     */
    public static void log(String tag, String message) {
        d(tag, message);
    }

    /**
     * Debug with a stack trace; calls Log.d directly, matching d with a throwable.
     */
    public static void log(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    /**
     * Error level with the stack trace, as e.
     */
    public static void logException(String tag, String message, Throwable throwable) {
        e(tag, message, throwable);
    }
}
