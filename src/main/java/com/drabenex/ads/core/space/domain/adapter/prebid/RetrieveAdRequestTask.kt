package com.drabenex.ads.core.space.domain.adapter.prebid

import kotlinx.coroutines.CoroutineScope

/**
 * Asks the provider for a prebid request, stops the watch and wraps the outcome in a success or
 * failed result.
 */
internal class RetrieveAdRequestTask(
    private val scope: CoroutineScope,
    private val provider: PrebidRequestProvider,
    private val requestProvider: RequestProvider,
    private val config: RequestConfig,
    private val watch: StopWatch
) {
    internal suspend fun invoke(): PrebidResult {
        val prebidAdRequest = provider.retrieveAdRequest(requestProvider, config)
        // Stopped before the result is built, so the elapsed time covers only the retrieval.
        watch.stop()
        return prebidAdRequest?.let {
            PrebidResult.success(
                requestProvider,
                it,
                watch
            )
        } ?: PrebidResult.failed(requestProvider, watch)
    }
}
