/*
 * Turns the application-wide activity callbacks into events for a single activity. startMonitoring
 * registers a callback object with the application. Each callback for the watched activity builds
 * an ActivityLifecycleEvent and hands it to the forwarder. stopMonitoring unregisters the
 * callbacks and clears the observers of observableSupport.
 */
package com.drabenex.ads.core.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the lifecycle of one activity and notifies its steps to the observers of
 * observableSupport, until the activity is destroyed or stopMonitoring is called.
 */
class ActivityLifecycleMonitor(private val activity: Activity) {

    val observableSupport = ObservableSupport<ActivityLifecycleEvent>()

    private val forwarder = ActivityLifecycleForwarder(this)

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        private fun forward(activity: Activity, type: ActivityLifecycleEventType) {
            // This is an identity comparison. Callbacks arrive for every activity of the
            // application, and only those for the activity given to the constructor are forwarded,
            // so two instances of the same activity class stay apart.
            if (activity === this@ActivityLifecycleMonitor.activity) forwarder(ActivityLifecycleEvent(type, activity))
        }

        // Creation and state saving produce no event here.
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = forward(activity, ActivityLifecycleEventType.STARTED)
        override fun onActivityResumed(activity: Activity) = forward(activity, ActivityLifecycleEventType.RESUMED)
        override fun onActivityPaused(activity: Activity) = forward(activity, ActivityLifecycleEventType.PAUSED)
        override fun onActivityStopped(activity: Activity) = forward(activity, ActivityLifecycleEventType.STOPPED)
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = forward(activity, ActivityLifecycleEventType.DESTROYED)
    }

    fun startMonitoring() {
        // Pair this with stopMonitoring, because until then the application keeps a reference to
        // callbacks, and through them to the activity.
        activity.application.registerActivityLifecycleCallbacks(callbacks)
    }

    fun stopMonitoring() {
        activity.application.unregisterActivityLifecycleCallbacks(callbacks)
        observableSupport.clearObservers()
    }
}
