package com.drabenex.ads.metrics.domain

/**
 * Log text for a batch held back until the next publication time.
 */
internal class PublishingCooldownMessage(
    private val trackedEvents: List<TrackedEvent>,
    private val nextPublicationTimeInMillis: Long
) : () -> String {
    override fun invoke(): String =
        "Waiting to publish ${trackedEvents.size} events until $nextPublicationTimeInMillis"
}
