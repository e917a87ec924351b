/*
 * Adds AppMonet bids to a banner ad request within the provider's timeout. Completion goes to a
 * BannerReceiveCallback built from this object, so it can reach the provider and callback fields.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet

import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig
import com.drabenex.ads.google.dfp.prebid.BannerAdRequestConfig
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.monet.bidder.AppMonet

internal class AppMonetBannerRequestCoroutine(
    @JvmField internal val provider: AppMonetBannerRequestProvider,
    private val config: RequestConfig,
    private val request: PublisherAdRequest,
    @JvmField internal val callback: (PublisherAdRequest) -> Unit
) {
    suspend fun invokeSuspend() {
        // The cast throws if config is not a BannerAdRequestConfig, so callers must pass that
        // type.
        AppMonet.addBids((config as BannerAdRequestConfig).publisherAdView,
                         request, provider.timeout,
                         BannerReceiveCallback<Unit>(this))
    }
}
