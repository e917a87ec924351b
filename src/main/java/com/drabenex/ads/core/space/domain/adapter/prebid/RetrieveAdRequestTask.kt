/*
 * Awaits a prebid request from the provider for the given request provider and config, stops the
 * stopwatch, then wraps the outcome as a success holding that request or as a failure when none
 * came back.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid

import kotlinx.coroutines.CoroutineScope

internal class RetrieveAdRequestTask<T>(
    private val scope: CoroutineScope,
    private val provider: PrebidRequestProvider<T>,
    private val requestProvider: RequestProvider<T>,
    private val config: RequestConfig,
    private val watch: StopWatch
) {
    internal suspend fun invoke(): PrebidResult<T> {
        val prebidAdRequest = provider.awaitProvide(requestProvider, config)
        // The watch is stopped before either result is built, so both outcomes receive it already
        // stopped.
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
