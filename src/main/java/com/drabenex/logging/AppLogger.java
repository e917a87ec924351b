package com.drabenex.logging;

import com.drabenex.utils.Logger;

/**
 * Logging under the names the push receivers use; it writes through the app's Logger.
 */
public class AppLogger {

    public static void info(String tag, String message) {
        Logger.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger.w(tag, message);
    }
}
