/*
 * Starts an Amazon ad request for one size and always answers through onReady. On success, mapper
 * turns the response into a PublisherAdRequest. On failure, the error is logged under the provider
 * id.
 */
package com.drabenex.ads.google.dfp.prebid.aps

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.drabenex.ads.core.utils.AdsLogger
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

internal class ApsLoadAdCoroutine(
    private val provider: ApsRequestProvider,
    private val size: DTBAdSize,
    private val onReady: (PublisherAdRequest) -> Unit,
    private val mapper: (DTBAdResponse) -> PublisherAdRequest
) {
    suspend fun invokeSuspend(): DTBAdRequest {
        val request = DTBAdRequest()
        // The size is set before loadAd so the request asks for it.
        request.setSizes(size)
        request.loadAd(object : DTBAdCallback {
            override fun onSuccess(adResponse: DTBAdResponse) {
                onReady(mapper(adResponse))
            }

            // On failure an empty request is still delivered so the ad load goes on without bids
            override fun onFailure(adError: AdError) {
                AdsLogger.error(provider.id, "Oops ad load has failed: ${adError.message}")
                onReady(PublisherAdRequest.Builder().build())
            }
        })
        // The caller gets the raw request as soon as loadAd returns; the mapped result arrives
        // later, and only through onReady.
        return request
    }
}
