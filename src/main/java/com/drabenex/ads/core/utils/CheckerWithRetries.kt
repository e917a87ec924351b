package com.drabenex.ads.core.utils

import android.os.Handler
import android.os.Looper

/**
 * Checks a condition every delayMillis, at most retries times, on the main thread. It stops as
 * soon as the check passes; when no check passed, onFailure runs once.
 */
class CheckerWithRetries(
    private val retries: Int,
    private val delayMillis: Long,
    private val check: () -> Boolean,
    private val onFailure: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private var attempts = 0

    fun start() {
        dispose()
        attempts = 0
        schedule()
    }

    fun dispose() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun schedule() {
        handler.postDelayed({
            attempts++
            if (!check()) {
                if (attempts < retries) schedule() else onFailure()
            }
        }, delayMillis)
    }
}
