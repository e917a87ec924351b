/*
 * Static helpers that pass a tag and message straight to android.util.Log at the debug, info,
 * warning or error level.
 */
package com.drabenex.chat.logging;

import android.util.Log;

/**
 * The chat's log, by tag.
 */
public class ChatLogger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * Does the same as error(tag, message): both write at error level.
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
