/*
 * This is the contract between an embedded space and the network code behind it. The space asks
 * for a load and a show against a target config, checks the status, and releases the adapter
 * through dispose. Observers receive the AdSpaceEvent values that result.
 */
package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.Observable

/** The adapter of an embedded (banner) space: loads the network's view and places it in the target. */
interface IEmbeddedAdapter : Observable<AdSpaceEvent> {
    fun getAdConfiguration(): AdAdapterConfiguration
    fun requestLoad(target: AdTargetConfig)
    fun status(): AdStatus
    fun showOn(target: AdTargetConfig)
    fun setCustomProperties(customTrackingProperties: CustomTrackingProperties)
    fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType): CustomTrackingProperties
    fun dispose()
}
