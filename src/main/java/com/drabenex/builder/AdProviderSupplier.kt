package com.drabenex.builder

import com.drabenex.ads.core.space.AdProvider

/**
 * Gives the ad provider of the initializer's ads module.
 */
internal class AdProviderSupplier(private val initializer: XAdsInitializer) : () -> AdProvider {
    override fun invoke(): AdProvider = initializer.adsModule.adProvider
}
