/*
 * Gathers an ad request from several providers at once and merges them into one. provide launches
 * a coroutine that queries every enabled provider in parallel, each capped by timeoutMillis, and
 * waits for all; each outcome becomes a PrebidResult. The results then go, in order, into the
 * stored CPM properties, a prebid stats event for observers, and a merged, post-transformed
 * request passed to the callback on the main dispatcher. getEventExtraProperties later reads the
 * stored CPM properties for impressions.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.AdsLoggerTag
import com.drabenex.ads.core.utils.AdsUtil
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport
import com.drabenex.ads.core.utils.Observer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.Dispatchers

internal open class PrebidRequestProvider<T>(
    private val providers: List<RequestProvider<T>>,
    private val requestMergerFactory: () -> RequestMerger<T>,
    private val adConfig: AdSpaceConfiguration,
    private val statsFactory: PrebidStatsFactory<T>,
    private val timeoutMillis: Long = 4_000L,
    private val createDefaultRequest: () -> T,
    private val postPrebidTransformation: (T) -> T,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val observableSupport: ObservableSupport<AdSpaceEvent> = ObservableSupport()
) : RequestProvider<T>, Observable<AdSpaceEvent> by observableSupport {

    /**
     * An empty list is rejected here, but an empty enabled subset at request time is still
     * possible and falls back to createDefaultRequest.
     */
    init {
        if (providers.isEmpty()) {
            throw IllegalStateException("Providers list cannot be empty")
        }
    }

    /**
     * As a composite it has a fixed id, is enabled for every configuration, and opts out of
     * monitoring and CPM, so if nested as a provider its PrebidResult adds no event properties.
     */
    override fun getId(): String = "multi"

    override fun isEnabledFor(adAdapterConfiguration: AdAdapterConfiguration): Boolean = true

    override fun provide(
        adAdapterConfiguration: AdAdapterConfiguration,
        requestConfig: RequestConfig,
        onRequestReceived: (T) -> Unit
    ) {
        // provide returns at once, and the request arrives only through onRequestReceived.
        // awaitAll keeps results in enabled-provider order, which sets the merge order.
        CoroutineScope(coroutineContext).launch {
            val startTime = System.currentTimeMillis()
            val results: List<PrebidResult<T>> =
                getEnabledProvidersFor(adAdapterConfiguration)
                    .map { provider ->
                        async {
                            retrieveAdRequest(provider, requestConfig, timeoutMillis)
                        }
                    }.awaitAll()
            val timeTaken = System.currentTimeMillis() - startTime

            // CPM properties are stored before the callback runs, so they are already set when
            // onRequestReceived is called.
            updateCpmProperties(results)
            notifyPrebid(results, AdsUtil.getMillis(timeTaken))
            notifyRequest(onRequestReceived, results)
        }
    }

    private fun notifyPrebid(
        results: List<PrebidResult<T>>,
        timeTaken: Long
    ) {
        val eventProperties = statsFactory.buildPrebidEvent(results, timeTaken)
        observableSupport.notify(eventProperties)
    }

    private fun updateCpmProperties(results: List<PrebidResult<T>>) {
        cpmProperties = statsFactory.buildCpmProperties(results)
    }

    /**
     * Null until the first provide finishes; each later provide overwrites it.
     */
    private var cpmProperties: Map<String?, Any?>? = null

    /**
     * Only IMPRESSION gets the CPM properties; other types, or no stored map yet, yield the empty
     * properties.
     */
    fun getEventExtraProperties(
        eventType: AdSpaceEventType
    ): CustomTrackingProperties {
        return eventType
            .takeIf { it == AdSpaceEventType.IMPRESSION }
            ?.run {
                cpmProperties?.let { CustomTrackingProperties.from(it) }
            } ?: CustomTrackingProperties.emptyTrackingProperties
    }

    private suspend fun notifyRequest(
        onRequestReceived: (T) -> Unit,
        results: List<PrebidResult<T>>
    ) {
        onRequestReceived.let { callback ->
            withContext(Dispatchers.Main) {
                callback(
                    postPrebidTransformation(mergeResultsToRequest(results))
                )
            }
        }
    }

    // A provider that throws, times out or is cancelled is reported as a failed result.
    private suspend fun retrieveAdRequest(
        provider: RequestProvider<T>,
        config: RequestConfig,
        timeoutMillis: Long
    ): PrebidResult<T> {
        // The watch starts inside withTimeout, so it times only the provider call; on failure the
        // catch stops it at the exception or timeout.
        val stopwatch = StopWatch()
        return try {
            withTimeout(timeoutMillis) {
                stopwatch.start()
                val request = awaitProvide(provider, config)
                PrebidResult.success(provider, request, stopwatch.apply { stop() })
            }
        } catch (e: Exception) {
            stopwatch.stop()
            PrebidResult.failed(
                provider,
                stopwatch
            )
        }
    }

    private suspend fun awaitProvide(
        provider: RequestProvider<T>,
        config: RequestConfig,
    ): T {
        // Turns the callback into a suspension: the callback value resumes the coroutine, and a
        // synchronous throw resumes it with that exception so retrieveAdRequest's catch handles
        // it.
        return suspendCancellableCoroutine { continuation ->
            try {
                provider.provide(adConfig, config) { continuation.resume(it) }
            } catch (e: Exception) {
                continuation.resumeWith(Result.failure(e))
            }
        }
    }

    private fun mergeResultsToRequest(
        results: List<PrebidResult<T>>
    ): T {
        // A fresh merger is made per merge; failed results have a null request and are dropped.
        val merger = requestMergerFactory()

        return results.mapNotNull { it.request }
            .let {
                mergeRequests(merger, it)
            }
    }

    private fun mergeRequests(
        merger: RequestMerger<T>,
        requests: List<T>?
    ): T = when {
        // With no successful request the default is used; otherwise requests fold left in provider
        // order, e.g. [a, b, c] becomes merge(merge(a, b), c), and a single request is returned
        // without calling merge.
        requests.isNullOrEmpty() -> createDefaultRequest()
        else ->
            requests.reduce { acc, next ->
                merger.merge(acc, next)
            }
    }

    /**
     * The enabled ids are logged at debug level.
     */
    private fun getEnabledProvidersFor(configuration: AdAdapterConfiguration) =
        providers.filter { it.isEnabledFor(configuration) }
            .also { enabled ->
                AdsLogger.debug(LOG_TAG) { "Enabled providers: ${enabled.joinToString { it.id }}" }
            }

    override fun getShouldBeMonitored(): Boolean = false

    override fun getCpmFromRequest(request: T): java.math.BigDecimal? = null

    companion object{
        val LOG_TAG = AdsLoggerTag.custom("prebid_request_provider")
    }
}
