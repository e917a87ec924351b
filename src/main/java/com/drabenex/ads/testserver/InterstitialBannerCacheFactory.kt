/*
 * Wraps an adapter factory for interstitial and banner ads in three layers: buffering with 2 and
 * those two types, then a background mask, then a cache whose entries never expire.
 */
package com.drabenex.ads.testserver

import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.CachedAdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.ExpirationPolicies
import com.drabenex.ads.core.space.domain.adapter.buffered
import com.drabenex.ads.core.space.domain.adapter.cached
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask

internal object InterstitialBannerCacheFactory : (AdAdapterFactory) -> CachedAdAdapterFactory {
    /**
     * Each wrapper decorates the previous one, so the cache sits outermost.
     */
    override fun invoke(adapterFactory: AdAdapterFactory) =
        adapterFactory
            .buffered(2, setOf(AdType.INTERSTITIAL, AdType.BANNER))
            .adsWithBackgroundMask()
            .cached(expirationPolicy = ExpirationPolicies.never())
}
