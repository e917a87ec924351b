/*
 * Holds the Amazon key and builds size objects for a given slot id. Banners are fixed at 320 by 50
 * and videos at 640 by 390. Interstitials carry no width or height.
 */
package com.drabenex.ads.google.dfp.prebid.aps

import com.amazon.device.ads.DTBAdSize

data class ApsDfpConfiguration(
    val key: String
) {

    fun getBannerSize(slotId: String): DTBAdSize =
        DTBAdSize(BANNER_AD_WIDTH, BANNER_AD_HEIGHT, slotId)

    fun getInterstitialSize(slotId: String): DTBAdSize.DTBInterstitialAdSize =
        DTBAdSize.DTBInterstitialAdSize(slotId)

    fun getVideoSize(slotId: String): DTBAdSize.DTBVideo =
        DTBAdSize.DTBVideo(VIDEO_AD_WIDTH, VIDEO_AD_HEIGHT, slotId)

    companion object {

        private const val BANNER_AD_WIDTH = 320
        private const val BANNER_AD_HEIGHT = 50
        private const val VIDEO_AD_WIDTH = 640
        private const val VIDEO_AD_HEIGHT = 390
    }
}
