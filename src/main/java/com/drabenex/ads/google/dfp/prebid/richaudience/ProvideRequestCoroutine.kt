package com.drabenex.ads.google.dfp.prebid.richaudience

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/**
 * The callback runs once, after the gateway answers, with the built or empty request; isDebug is
 * forwarded to retrieveBid.
 */
internal suspend fun provideRequestCoroutine(
    provider: RaRequestProvider,
    configuration: AdAdapterConfiguration,
    requestConfig: RequestConfig,
    callback: (PublisherAdRequest) -> Unit
) {
    // Without a bid (or a request built from it) an empty request is used
    val request = provider
        .getGatewayFor(configuration)
        .retrieveBid(requestConfig.isDebug)?.let { response ->
            provider.buildRequest(response)
        } ?: provider.buildEmptyRequest()

    callback(request)
}
