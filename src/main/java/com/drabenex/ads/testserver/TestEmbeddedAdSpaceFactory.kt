/*
 * Builds an embedded ad space factory over test adapters, using a test predicate cast to a string
 * predicate.
 */
package com.drabenex.ads.testserver

import com.drabenex.ads.core.space.domain.tracking.EmptyTrackingService
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory

object TestEmbeddedAdSpaceFactory {

    /**
     * Tracking defaults to an empty tracking service.
     */
    fun create(trackingService: TrackingService = EmptyTrackingService()) = EmbeddedAdSpaceFactory(
        TestEmbeddedAdAdapterFactory(trackingService, false),
        AdServerTestPredicate.INSTANCE as (String) -> Boolean
    )
}
