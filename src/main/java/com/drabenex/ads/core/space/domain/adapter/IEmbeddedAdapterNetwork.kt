package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.Observer

/** The network side of an embedded adapter: loads the ad into its view and reports the result. */
interface IEmbeddedAdapterNetwork : Observable<AdSpaceEvent>, Observer<AdSpaceEvent> {
    fun getAdConfiguration(): AdAdapterConfiguration
    fun getEventExtraProperties(adSpaceEventType: AdSpaceEventType): CustomTrackingProperties
    fun requestLoad()
    fun status(): AdStatus
}
