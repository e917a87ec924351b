/*
 * Builds a fullscreen ad space factory over masked test adapters, with no cache, filtered by a
 * test predicate.
 */
package com.drabenex.ads.testserver

import com.drabenex.ads.core.space.domain.tracking.EmptyTrackingService
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask

object TestFullscreenAdSpaceFactory {

    /**
     * Tracking defaults to an empty tracking service.
     */
    fun create(trackingService: TrackingService = EmptyTrackingService()) = FullscreenAdSpaceFactory(
        TestFullscreenAdAdapterFactory(trackingService, false).adsWithBackgroundMask(),
        AdServerTestFilter.INSTANCE as (String) -> Boolean
    )
}
