/*
 * Runs a background loop that reads stored tracked events in batches, decides whether to publish
 * now, and sends them through the aggregated-events publisher. The batch is then deleted from the
 * repository. Each round reads the current processor config, queries events after the last
 * published ID, and checks the cooldown. It then splits the batch into runs that share user
 * properties and publishes each run. lastPublishTime is the state shared between publishing and
 * the cooldown check. start must be called to begin the loop, and stop cancels it.
 */
package com.drabenex.ads.metrics.domain

import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.AdsLoggerTag
import com.drabenex.ads.metrics.infrastructure.AggregatedEvents
import com.drabenex.ads.metrics.infrastructure.AggregatedEventsPublisher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class TrackedEventProcessor(
    override val coroutineContext: CoroutineContext,
    internal val trackedEventRepository: TrackedEventRepository,
    private val eventIdRepository: EventIdRepository,
    private val aggregatedEventsPublisher: AggregatedEventsPublisher,
    private val metricsConfigRepository: MetricsConfigRepository,
    private val timeService: TimeService,
    internal val crashLogger: CrashLogger,
    private val isEnabled: () -> Boolean = { true }
) : CoroutineScope {

    // Wall-clock millis of the latest group publish. Starting at 0 makes the interval check pass
    // on the first round, so the first non-empty batch is published at once.
    private var lastPublishTime: Long = 0
    private lateinit var job: Job

    fun start() {
        // A running job blocks a second worker, while a finished or cancelled job lets start
        // launch a new one.
        if (::job.isInitialized && job.isActive) {
            return
        }

        job = launch(CoroutineName("tracked-event-processor")) {
            // The worker is launched as a child of job, so cancelling job in stop also cancels the
            // loop.
            launchWorker(this)
        }
    }

    fun stop() {
        launch(CoroutineName("tracked-event-processor")) {
            if (::job.isInitialized) {
                // Cancellation happens inside a newly launched coroutine, so the worker may still
                // be running briefly after stop returns.
                job.cancel()
            }
        }
    }

    private fun launchWorker(scope: CoroutineScope) = scope.launch {
        workerLoop(this) { processorConfig ->
            processOnce(isForcedFlush = false, config = processorConfig)
        }
    }

    internal suspend fun processOnce(isForcedFlush: Boolean, config: ProcessorConfig) {
        // NonCancellable lets a batch that was already read finish publishing and deleting even if
        // the worker is cancelled midway.
        withContext(NonCancellable) {
            val trackedEvents = trackedEventRepository.query(
                getLastPublishedEventId(),
                config.batchSize
            )

            // Example with batchSize 100, a 60000 ms interval and lastPublishTime 10000: 40 events
            // read at 50000 give not full and 70000 > 50000, so the round only logs. A forced
            // flush skips this check.
            if (!isForcedFlush && trackedEvents.isNotEmpty() && !shouldPublish(trackedEvents, config)) {
                AdsLogger.debug(
                    TAG,
                    PublishingCooldownMessage(
                        trackedEvents = trackedEvents,
                        nextPublicationTimeInMillis = lastPublishTime + config.maxPublishIntervalInMillis
                    )
                )
                return@withContext
            }

            if (trackedEvents.isNotEmpty()) {
                publishEvents(trackedEvents)
                // Delete runs only after publishing returns. If publish throws, the exception
                // reaches workerLoop and the events stay stored to be queried again.
                trackedEventRepository.delete(trackedEvents)
            }
        }
    }

    internal fun shouldPublish(
        trackedEvents: List<TrackedEvent>,
        config: ProcessorConfig
    ) = isBatchFull(trackedEvents, config) || isPublishIntervalElapsed(config)

    private fun isPublishIntervalElapsed(config: ProcessorConfig) =
        lastPublishTime + config.maxPublishIntervalInMillis <= timeService.getCurrentTimeMillis()

    private fun isBatchFull(trackedEvents: List<TrackedEvent>, config: ProcessorConfig) =
        trackedEvents.size >= config.batchSize

    internal fun getLastPublishedEventId() = eventIdRepository.getLastPublishedEventId()

    // Groups consecutive runs only: events with properties A, A, B, A become three groups [A, A],
    // [B], [A], keeping the original order.
    private fun aggregateByUserProperties(trackedEvents: List<TrackedEvent>): List<AggregatedEvents> {
        val aggregatedEvents = mutableListOf<AggregatedEvents>()
        val pendingEvents = trackedEvents.toMutableList()
        while (pendingEvents.isNotEmpty()) {
            val currentUserProperties = pendingEvents.first().userProperties
            val sameUserProperties = mutableListOf<TrackedEvent>()
            for (trackedEvent in pendingEvents) {
                if (trackedEvent.userProperties != currentUserProperties) {
                    break
                }
                sameUserProperties.add(trackedEvent)
            }
            aggregatedEvents.add(sameUserProperties.toAggregatedEvents(currentUserProperties))
            pendingEvents.removeAll(sameUserProperties)
        }
        return aggregatedEvents
    }

    private fun List<TrackedEvent>.toAggregatedEvents(userProperties: Map<String, String>) =
        this.toAggregatedEvents(eventUploadTime = timeService.getCurrentTimeMillis(), userProperties)

    private fun List<TrackedEvent>.toAggregatedEvents(eventUploadTime: Long, userProperties: Map<String, String>) =
        AggregatedEvents(
            events = this.map { trackedEvent ->
                Event(
                    name = trackedEvent.name,
                    properties = trackedEvent.properties + trackedEvent.eventMetadata(
                        uploadTimeMillis = eventUploadTime
                    )
                )
            },
            userProperties = userProperties
        )

    private fun TrackedEvent.eventMetadata(uploadTimeMillis: Long) = mapOf(
        "event_id" to id,
        "event_time" to time.toString(),
        "event_upload_time" to uploadTimeMillis.toString()
    )

    internal suspend fun publishEvents(events: List<TrackedEvent>) {
        val aggregatedEvents = aggregateByUserProperties(events)
        AdsLogger.info(
            "ads-metrics",
            PublishingEventsMessage(
                aggregatedEvents,
                events
            )
        )

        aggregatedEvents.forEach {
            publishAggregated(it)
        }
    }

    internal suspend fun publishAggregated(events: AggregatedEvents) {
        aggregatedEventsPublisher.publish(events)
        // Updated after every group, so a batch split into several groups sets the time of the
        // last one.
        lastPublishTime = timeService.getCurrentTimeMillis()
    }

    internal suspend fun workerLoop(scope: CoroutineScope, block: suspend (ProcessorConfig) -> Unit) {
        // The config is read again each round, so interval and batch-size changes take effect on
        // the next pass.
        while (scope.isActive) {
            if (isEnabled()) {
                try {
                    val processorConfig = metricsConfigRepository.get().processorConfig
                    block(processorConfig)
                    if (processorConfig.processIntervalInMillis > 0) {
                        delay(processorConfig.processIntervalInMillis)
                    } else {
                        // A non-positive interval still yields, which gives other coroutines a
                        // turn and a cancellation point.
                        yield()
                    }
                } catch (e: CancellationException) {
                    AdsLogger.debug(TAG, "coroutine on ${Thread.currentThread().name} cancelled")
                } catch (e: Exception) {
                    // Other failures are logged and the loop continues with the next round.
                    AdsLogger.error(TAG, "${Thread.currentThread().name} failed with {$e}. Retrying...", e)
                }
            } else {
                // While disabled, the loop checks again every ten seconds without reading any
                // config.
                delay(10_000)
            }
        }

        AdsLogger.debug(TAG, "coroutine on ${Thread.currentThread().name} exiting")
    }

    internal companion object {
        val TAG = AdsLoggerTag.custom("ads-metrics")
    }
}
