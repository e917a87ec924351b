/*
 * Adds AppMonet bids to an interstitial ad request within the provider's timeout. Completion goes
 * to an InterstitialReceiveCallback built from this object, which can read the exposed provider
 * and callback fields.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet

import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig
import com.drabenex.ads.google.dfp.prebid.FullscreenAdRequestConfig
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.monet.bidder.AppMonet

internal class AppMonetInterstitialRequestCoroutine(
    @JvmField internal val provider: AppMonetInterstitialRequestProvider,
    private val config: RequestConfig,
    private val request: PublisherAdRequest,
    @JvmField internal val callback: (PublisherAdRequest) -> Unit
) {
    suspend fun invokeSuspend() {
        // The cast throws if config is not a FullscreenAdRequestConfig, so only fullscreen configs
        // may reach this class.
        AppMonet.addBids((config as FullscreenAdRequestConfig).publisherAdView,
                         request, provider.timeout,
                         InterstitialReceiveCallback<Unit>(this))
    }
}
