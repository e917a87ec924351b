/*
 * Runs a scheduled analytics flush at most once per token. If flushToken is nonzero, it cancels
 * the queued flushRunnable, clears the token, then flushes.
 */
package com.bravotra.android.core.analytics;

class FlushTask implements Runnable {

    final Analytics analytics;

    FlushTask(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void run() {
        if (analytics.flushToken != 0) {
            analytics.handler.removeCallbacks(analytics.flushRunnable);
            analytics.flushToken = 0;
            analytics.flush();
        }
    }
}
