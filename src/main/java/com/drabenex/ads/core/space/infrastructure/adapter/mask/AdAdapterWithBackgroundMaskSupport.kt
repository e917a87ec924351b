/*
 * Wraps an ad adapter so that a fullscreen show first attaches a mask built by the supplied
 * factory, and the wrapped adapter then shows. Events from the wrapped adapter are relayed to this
 * wrapper's own observers. Completed, canceled, failed-show and closed events detach and drop the
 * mask before they are relayed. If the mask fires its callback, the wrapper passes a closed event
 * and then a completed event, both tagged with an error code, to the wrapped adapter's notify.
 * Every other call goes straight through to the wrapped adapter.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask

import android.app.Activity
import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdSpaceEventType.CANCELED
import com.drabenex.ads.core.space.domain.AdSpaceEventType.CLOSED
import com.drabenex.ads.core.space.domain.AdSpaceEventType.COMPLETED
import com.drabenex.ads.core.space.domain.AdSpaceEventType.FAILED_SHOW
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.ads.core.space.domain.adapter.AdAdapter
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer

class AdAdapterWithBackgroundMaskSupport(
    private val delegate: AdAdapter,
    private val maskViewSupplier: (Activity) -> Mask
) : AdAdapter {

    /**
     * This code is put under the "error" property of both events sent on a forced close.
     */
    private companion object ErrorCodes {
        const val MISSING_COMPLETION_AD_CALLBACKS =
            1
    }

    private var mask: Mask? =
        null

    private val observable =
        ObservableSupport<AdSpaceEvent>()

    /**
     * Registering in init relays the wrapped adapter's events from construction onward, even
     * before any observer is added here.
     */
    init {
        observeDelegate(observable)
    }

    private fun observeDelegate(
        observable: ObservableSupport<AdSpaceEvent>
    ) {
        delegate.addObserver(object : Observer<AdSpaceEvent> {
            override fun notify(
                event: AdSpaceEvent
            ) {
                if (event.hasAnyTypeOf(
                        COMPLETED, CANCELED, FAILED_SHOW, CLOSED
                    )
                ) {
                    // Clearing the field lets the next fullscreen show create a fresh mask.
                    mask?.detach()
                    mask = null
                    AdsLogger.debug(
                        "Ads-Mask", "Closing mask after event [${event.type}]"
                    )
                }
                // Every event is relayed, and the mask is removed before the relay.
                observable.notify(event)
            }
        })
    }

    override val adConfig: AdAdapterConfiguration
        get() = delegate.adConfig

    override fun addObserver(observer: Observer<AdSpaceEvent>) {
        observable.addObserver(observer)
    }

    override fun clearObservers() {
        observable.clearObservers()
    }

    override fun removeObserver(observer: Observer<AdSpaceEvent>) {
        observable.removeObserver(observer)
    }

    override fun dispose() {
        delegate.dispose()
    }

    override fun getEventExtraProperties(
        adSpaceEventType: AdSpaceEventType
    ): CustomTrackingProperties {
        return delegate.getEventExtraProperties(adSpaceEventType)
    }

    /**
     * Incoming events go to the wrapped adapter, not to this wrapper's observers.
     */
    override fun notify(event: AdSpaceEvent) {
        delegate.notify(event)
    }

    override fun requestLoad(targetConfig: AdTargetConfig) {
        delegate.requestLoad(targetConfig)
    }

    override fun requestStatus(): AdStatus {
        return delegate.requestStatus()
    }

    override fun setCustomProperties(customTrackingProperties: CustomTrackingProperties) {
        delegate.setCustomProperties(customTrackingProperties)
    }

    override fun showOn(targetConfig: AdTargetConfig) {
        // While a mask is still set, no new one is created, so a second show before an ending
        // event attaches nothing more.
        if (targetConfig is FullscreenAdTargetConfig
            && mask == null
        ) {
            AdsLogger.debug("Ads-Mask", "Showing mask")
            mask = maskViewSupplier(targetConfig.activity)
            // The mask closes the ad itself when the ad never reports its completion
            mask?.attach { forceClose() }
        }

        // The wrapped adapter is asked to show for every target config, whether or not it is
        // masked.
        delegate.showOn(targetConfig)
    }

    private fun forceClose() {
        AdsLogger.warn("Ads-Mask", "Force close using mask")
        notifyClosedWithError(MISSING_COMPLETION_AD_CALLBACKS)
    }

    private fun notifyClosedWithError(errorCode: Int) {
        // Closed goes before completed, and each event carries the wrapped adapter's extra
        // properties for its type plus the error code.
        delegate.notify(
            createCloseEvent(CLOSED, errorCode)
        )
        delegate.notify(
            createCloseEvent(COMPLETED, errorCode)
        )
    }

    private fun createCloseEvent(
        type: AdSpaceEventType, errorCode: Int
    ): AdSpaceEvent =
        AdSpaceEvent(
            type, adConfig,
            delegate.getEventExtraProperties(type)
                .plus(CustomTrackingProperties.from("error" to errorCode))
        )
}
