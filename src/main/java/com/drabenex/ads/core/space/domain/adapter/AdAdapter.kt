package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.Observer

/**
 * Loads and shows the ads of one configuration on a network, and reports what happens to them as
 * events to its observers. Events notified to it are passed on to them.
 */
interface AdAdapter : Observable<AdSpaceEvent>, Observer<AdSpaceEvent> {
    val adConfig: AdAdapterConfiguration
    fun requestLoad(targetConfig: AdTargetConfig)
    fun showOn(targetConfig: AdTargetConfig)
    fun requestStatus(): AdStatus
    fun setCustomProperties(customTrackingProperties: CustomTrackingProperties)
    fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType): CustomTrackingProperties
    fun dispose()
}
