/*
 * Keeps one observer list per activity and turns lifecycle callbacks into events sent to that
 * list, each holding a weak reference to the activity. Observers join a list through register.
 * When the activity is destroyed, its observers get the DESTROYED event, and then the list is
 * cleared and removed from the map. Activities are keyed by their toString(), and the created and
 * save-state callbacks send nothing.
 */
package com.drabenex.ads.core.space.domain

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class XAdsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by Activity.toString(); a ConcurrentHashMap allows registration and callbacks to reach
     * the map from more than one thread.
     */
    private val observersByActivity = ConcurrentHashMap<String, ObservableSupport<ActivityLifecycleEvent>>()

    private fun dispatchEvent(activity: Activity, type: ActivityLifecycleEventType) {
        // Does nothing for an activity that has no registered observers.
        getSupport(activity)?.notify(ActivityLifecycleEvent(type, WeakReference(activity)))
    }

    override fun onActivityPaused(activity: Activity) {
        dispatchEvent(activity, ActivityLifecycleEventType.PAUSED)
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchEvent(activity, ActivityLifecycleEventType.RESUMED)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        dispatchEvent(activity, ActivityLifecycleEventType.STARTED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        dispatchEvent(activity, ActivityLifecycleEventType.DESTROYED)
        // DESTROYED is dispatched before clearing, so observers still receive it; removing the
        // entry afterwards lets a later register start a new list.
        getSupport(activity)?.clearObservers()
        observersByActivity.remove(activity.toString())
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityStopped(activity: Activity) {
        dispatchEvent(activity, ActivityLifecycleEventType.STOPPED)
    }

    fun register(observer: Observer<ActivityLifecycleEvent>, activity: Activity) {
        // Creates the activity's list on its first registration; later calls add to the existing
        // list.
        if (getSupport(activity) == null) observersByActivity[activity.toString()] = ObservableSupport()
        getSupport(activity)?.addObserver(observer)
    }

    private fun getSupport(activity: Activity) = observersByActivity[activity.toString()]

    /**
     * The weak reference means a retained event does not stop the activity from being garbage
     * collected.
     */
    data class ActivityLifecycleEvent(
        val type: ActivityLifecycleEventType,
        val activity: WeakReference<Activity>
    )
}
