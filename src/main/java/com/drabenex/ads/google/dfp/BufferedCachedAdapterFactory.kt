/*
 * Wraps a source ad adapter factory in a fixed chain of three steps and returns the cached result.
 * The chain is buffering with a count of 2 for interstitial and banner ads, then the background
 * mask, then a cache whose entries never expire.
 */
package com.drabenex.ads.google.dfp

import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.CachedAdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.ExpirationPolicies
import com.drabenex.ads.core.space.domain.adapter.buffered
import com.drabenex.ads.core.space.domain.adapter.cached
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask

internal object BufferedCachedAdapterFactory : (AdAdapterFactory) -> CachedAdAdapterFactory {
    override fun invoke(source: AdAdapterFactory): CachedAdAdapterFactory =
        source
            .buffered(2, setOf(AdType.INTERSTITIAL, AdType.BANNER))
            .adsWithBackgroundMask()
            .cached(ExpirationPolicies.never())
}
