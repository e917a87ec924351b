package com.drabenex.kingdoms.error;

import com.drabenex.utils.Logger;

/**
 * Logs the errors of work that runs in the background and tells the user nothing (the dashboard's
 * push token registration).
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public void logError(Throwable throwable) {
        Logger.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
