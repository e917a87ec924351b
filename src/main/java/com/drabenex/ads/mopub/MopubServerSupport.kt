/*
 * Supplies the mopub server's ad space factories, one embedded and one fullscreen. Each pairs an
 * adapter factory built on the shared tracking service with a matcher cast to a string predicate.
 */
package com.drabenex.ads.mopub

import com.drabenex.ads.core.config.ServerSupport
import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.domain.adapter.ExpirationPolicies
import com.drabenex.ads.core.space.domain.adapter.cached
import com.drabenex.ads.core.space.domain.tracking.TrackingService
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.space.infrastructure.adapter.mask.adsWithBackgroundMask

class MopubServerSupport(
    private val trackingService: TrackingService
) : ServerSupport {

    /**
     * Reports mopub as the server these factories serve.
     */
    override val adServer = AdServer.mopub

    /**
     * Embedded adapters are cached with the default expiration policy of cached().
     */
    override fun createEmbeddedAdSpacesFactories(): List<IEmbeddedAdSpaceFactory> = listOf(
        EmbeddedAdSpaceFactory(
            MopubEmbeddedAdAdapterFactory(trackingService, false).cached(),
            EmbeddedServerMatcher(AdServer.mopub) as (String) -> Boolean
        )
    )

    /**
     * The mask is applied before caching, so the cached fullscreen adapters carry the background
     * mask and never expire.
     */
    override fun createFullscreenAdSpaceFactories(): List<FullscreenAdSpaceFactory> = listOf(
        FullscreenAdSpaceFactory(
            MopubFullscreenAdAdapterFactory(trackingService, false)
                .adsWithBackgroundMask()
                .cached(expirationPolicy = ExpirationPolicies.never()),
            FullscreenServerMatcher(AdServer.mopub) as (String) -> Boolean
        )
    )
}
