package com.drabenex.builder

import com.drabenex.ads.core.space.domain.tracking.TrackingService

/**
 * Starts the ads metrics and gives the tracking service that records ad events for them.
 * XAdsInitializer calls init() each time it builds its tracking service.
 */
interface AdMetricsInitializer {
    fun init(): TrackingService
}
