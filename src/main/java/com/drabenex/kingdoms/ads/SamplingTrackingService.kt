package com.drabenex.kingdoms.ads

import com.drabenex.ads.core.space.domain.tracking.TrackedEvent
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.gamescommon.login.datasource.CredentialsManager

/**
 * Tracks the events of one user in every samplingRate users (by user id) through trackingService;
 * the events of the other users are not sent.
 */
class SamplingTrackingService(
    private val credentialsManager: CredentialsManager,
    private val samplingRate: Int,
    private val trackingService: TrackingService
) : TrackingService {

    override fun track(event: TrackedEvent) {
        if (credentialsManager.userId % samplingRate == 0L) {
            trackingService.track(event)
        }
    }
}
