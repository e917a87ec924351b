package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

/**
 * A fullscreen space (interstitial, rewarded video) over an activity. Its observers get the
 * adapter's events, with the space name added to the tracking.
 */
class FullscreenAdSpace private constructor(
    private val adapter: AdAdapter,
    private val spaceName: String,
    private val targetConfig: FullscreenAdTargetConfig,
    private val events: ObservableSupport<AdSpaceEvent>
) : AdSpace, Observable<AdSpaceEvent> by events {

    private val forwarder = object : Observer<AdSpaceEvent> {
        override fun notify(event: AdSpaceEvent) = events.notify(event)
    }

    constructor(adAdapter: AdAdapter, name: String, targetConfig: FullscreenAdTargetConfig) :
        this(adAdapter, name, targetConfig, ObservableSupport<AdSpaceEvent>())

    init {
        adapter.setCustomProperties(targetConfig.customTrackingProperties.plus(CustomTrackingProperties.from("space" to spaceName)))
    }

    // A cached adapter serves several spaces: only the space that uses it last observes it.
    private fun attachObserver() {
        adapter.clearObservers()
        adapter.addObserver(forwarder)
    }

    override fun preload() {
        AdsLogger.debug(spaceName, "load")
        attachObserver()
        adapter.requestLoad(targetConfig)
    }

    override fun show() {
        AdsLogger.debug(spaceName, "show")
        attachObserver()
        adapter.showOn(targetConfig)
    }

    override fun status(): AdStatus = adapter.requestStatus()

    override fun dispose() {
        adapter.removeObserver(forwarder)
    }
}
