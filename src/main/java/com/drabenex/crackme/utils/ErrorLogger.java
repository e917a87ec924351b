/*
 * Writes an error to the Android log under the tag "CrackMe", naming the source's class.
 */
package com.drabenex.crackme.utils;

import android.util.Log;

public class ErrorLogger {

    public void log(Object source, Throwable throwable) {
        Log.e("CrackMe", "Error in " + source.getClass().getName(), throwable);
    }
}
