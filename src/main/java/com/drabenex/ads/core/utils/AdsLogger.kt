package com.drabenex.ads.core.utils

import android.util.Log

/**
 * Logger of the ads modules. Debug and info lines are written only while debug is on
 * (AdModule.init turns it off); warnings and errors always are.
 */
object AdsLogger {

    private var debug = false

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        if (debug) Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: () -> String) {
        if (debug) Log.d(tag, message())
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (debug) Log.i(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: () -> String) {
        if (debug) Log.i(tag, message())
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
