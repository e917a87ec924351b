/*
 * Queries up to batchSize tracked events from getLastPublishedEventId() and returns early on a
 * null or empty result. It publishes the batch when forced or when shouldPublish approves, then
 * deletes it. Any exception goes to crashLogger and AdsLogger instead of propagating.
 */
package com.drabenex.ads.metrics.domain

import com.drabenex.ads.core.utils.AdsLogger

internal suspend fun TrackedEventProcessor.publishBatch(
    config: ProcessorConfig,
    forceProcess: Boolean
) {
    try {
        val events = trackedEventRepository.query(
            getLastPublishedEventId(),
            config.batchSize
        )
        if (events.isNullOrEmpty()) return

        if (forceProcess || shouldPublish(events, config)) {
            publishEvents(events)
            // Deletion runs only after publishEvents returns, so a throwing publish leaves the
            // events stored.
            trackedEventRepository.delete(events)
        }
    } catch (exception: Exception) {
        crashLogger.logError(
            PublishBatchEventException("Error while publishing batch event", exception)
        )
        AdsLogger.error(
            TrackedEventProcessor.TAG,
            "${Thread.currentThread().name} exception trying to process events",
            exception
        )
    }
}
