package com.drabenex.ads.core.space.domain.tracking

/** Where the ads modules send their tracked events. */
interface TrackingService {
    fun track(event: TrackedEvent)
}
