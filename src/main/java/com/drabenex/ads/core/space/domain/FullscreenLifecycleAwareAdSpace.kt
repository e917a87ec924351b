/*
 * Wraps an AdAdapter as an ad space tied to one activity. Preload and show each reset the
 * adapter's observers to one UI-thread forwarder and then hand the target config to the adapter.
 * Tracking properties, the target's custom ones plus the space name, are pushed to the adapter
 * once, at construction. After registerCallbacks, the space also receives activity lifecycle
 * events; on DESTROYED it drops its own observers and detaches the forwarder from the adapter.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.ActivityLifecycleEventType
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

import java.util.Locale

/*
 * Delegates load/show of an ad to an adapter in a lifecycle aware scope.
 * Adapter events are forwarded to the observers on the UI thread, and the
 * observers are cleared when the activity is destroyed.
 */
class FullscreenLifecycleAwareAdSpace private constructor(
    private val adapter: AdAdapter,
    private val spaceName: String,
    private val targetConfig: FullscreenAdTargetConfig,
    internal val events: ObservableSupport<AdSpaceEvent>
) : AdSpace, Observer<XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent>, Observable<AdSpaceEvent> by events {

    /**
     * A single forwarder per space, so the exact instance attached in preload and show can be
     * removed from the adapter on destroy.
     */
    private val uiObserver = UiThreadEventForwarder(this)

    /**
     * Public constructor; each space gets its own new event support, to which the Observable
     * methods are delegated.
     */
    constructor(
        adAdapter: AdAdapter,
        name: String,
        targetConfig: FullscreenAdTargetConfig
    ) : this(adAdapter, name, targetConfig, ObservableSupport<AdSpaceEvent>())

    init {
        applyCustomProperties()
    }

    private fun createTrackingProperties() = targetConfig
        .customTrackingProperties
        .plus(CustomTrackingProperties.from("space" to spaceName))

    /**
     * Log tag built from the adapter config, e.g. server "X" and type "Y" give "x-y"; Locale.US
     * keeps lowercasing the same on every device locale.
     */
    private fun getAdapterKey(): String = adapter.adConfig.let {
        "${it.server}-${it.type}".lowercase(Locale.US)
    }

    private fun attachObserver() {
        // Clearing first means repeated preload or show calls leave just this forwarder attached,
        // and any other observer the adapter held is dropped.
        adapter.clearObservers()
        adapter.addObserver(uiObserver)
    }

    private fun applyCustomProperties() = adapter.setCustomProperties(createTrackingProperties())

    private fun reattachObserver() {
        attachObserver()
    }

    override fun dispose() {
        logAction("dispose")
    }

    override fun preload() {
        logAction("load")
        reattachObserver()
        adapter.requestLoad(targetConfig)
    }

    /**
     * Without this call, notify never runs and the DESTROYED cleanup never happens; registration
     * is keyed by the target's activity.
     */
    fun registerCallbacks(activityCallback: XAdsActivityLifecycleCallbacks) {
        activityCallback.register(this, targetConfig.activity)
    }

    override fun show() {
        logAction("show")
        reattachObserver()
        adapter.showOn(targetConfig)
    }

    override fun status(): AdStatus {
        logAction("status")
        return adapter.requestStatus()
    }

    private fun logAction(action: String) {
        AdsLogger.debug(getAdapterKey(), action)
    }

    override fun notify(value: XAdsActivityLifecycleCallbacks.ActivityLifecycleEvent) {
        when (value.type) {
            ActivityLifecycleEventType.DESTROYED -> {
                logAction("${ActivityLifecycleEventType.DESTROYED.name}: clearing observers")
                // Observers added through the delegated Observable get no further events; all
                // lifecycle types other than DESTROYED are ignored.
                clearObservers()
                adapter.removeObserver(uiObserver)
            }
            else -> {
            }
        }
    }

    class UiThreadEventForwarder(val space: FullscreenLifecycleAwareAdSpace) : Observer<AdSpaceEvent> {
        override fun notify(value: AdSpaceEvent) {
            // Status ready and not-ready events stop here; every other event is posted to the
            // target activity's UI thread inside an EventForwardRunnable.
            if (value.hasAnyTypeOf(AdSpaceEventType.STATUS_READY, AdSpaceEventType.STATUS_NOT_READY)) return
            space.targetConfig.activity.runOnUiThread(EventForwardRunnable(this, value))
        }
    }
}
