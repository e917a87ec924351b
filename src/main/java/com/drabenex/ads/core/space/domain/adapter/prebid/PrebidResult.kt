/*
 * Records one provider's outcome in a prebid round and turns it into tracking properties; success
 * and failed build it from a provider and a stopped StopWatch.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid

import com.drabenex.ads.core.utils.AdsUtil
import java.math.BigDecimal

data class PrebidResult<T>(
    val providerId: String,
    val shouldBeMonitored: Boolean,
    val request: T?,
    val cpm: BigDecimal?,
    val timeout: Boolean,
    val executionTime: Long
) {

    /**
     * The key is the provider id plus _prebid_cpm, e.g. id x gives x_prebid_cpm; the list is empty
     * when there is no CPM.
     */
    fun cpmEntry(): List<Pair<String, BigDecimal>> =
        cpm?.let { listOf("${providerId}_prebid_cpm" to it) } ?: listOf()

    /**
     * Only monitored providers report; they add time and timeout entries and, when cpm is set, the
     * CPM entry, so at most three pairs.
     */
    fun toEventProperties(): List<Pair<String, Any>> =
        if (shouldBeMonitored) {
            listOf(
                "${providerId}_prebid_time" to AdsUtil.getMillis(executionTime),
                "${providerId}_prebid_timeout" to timeout
            ) + cpmEntry()
        } else listOf()

    companion object {

        private fun <T> calculateCpm(
            provider: RequestProvider<T>,
            request: T?
        ): BigDecimal? =
            request?.let { provider.getCpmFromRequest(it) }

        fun <T> success(
            provider: RequestProvider<T>,
            request: T,
            stopWatch: StopWatch
        ): PrebidResult<T> =
            PrebidResult(
                provider.id,
                provider.shouldBeMonitored,
                request,
                cpm = calculateCpm(provider, request),
                timeout = false,
                executionTime = stopWatch.getElapsedMillis()
            )

        // Every failure, not just a timeout, sets timeout to true and leaves request and cpm null.
        fun <T> failed(
            provider: RequestProvider<T>,
            stopWatch: StopWatch
        ): PrebidResult<T> =
            PrebidResult(
                provider.id,
                provider.shouldBeMonitored,
                request = null,
                cpm = null,
                timeout = true,
                executionTime = stopWatch.getElapsedMillis()
            )
    }
}
