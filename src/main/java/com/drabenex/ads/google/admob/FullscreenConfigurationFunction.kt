package com.drabenex.ads.google.admob

import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory
import com.drabenex.ads.core.space.domain.adapter.ExpirationPolicies
import com.drabenex.ads.core.space.domain.adapter.buffered
import com.drabenex.ads.core.space.domain.adapter.cached
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask

/**
 * Admob fullscreen adapters by default: two buffered per configuration (one for rewarded
 * videos), the background mask, and a cache that never expires.
 */
internal object FullscreenConfigurationFunction : (AdAdapterFactory) -> AdAdapterFactory {
    override fun invoke(adapterFactory: AdAdapterFactory): AdAdapterFactory =
        adapterFactory
            .buffered(2, setOf(AdType.REWARDED))
            .adsWithBackgroundMask()
            .cached(ExpirationPolicies.never())
}
