package com.drabenex.builder

import android.app.Activity

/**
 * Runs on the UI thread for a created activity: the first one to run stops the callbacks from
 * watching further activities and hands its activity on; later ones do nothing.
 */
internal class FirstActivityRunnable(
    private val callbacks: XAdsInitializer.FirstActivityLifecycleCallbacks,
    private val activity: Activity
) : Runnable {
    override fun run() {
        if (callbacks in started) return
        started.add(callbacks)
        callbacks.application.unregisterActivityLifecycleCallbacks(callbacks)
        callbacks.onFirstActivityCreated(activity)
    }

    companion object {
        private val started = java.util.Collections.newSetFromMap(
            java.util.WeakHashMap<XAdsInitializer.FirstActivityLifecycleCallbacks, Boolean>()
        )
    }
}
