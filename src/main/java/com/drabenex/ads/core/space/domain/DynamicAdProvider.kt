/*
 * Each create call looks the space up by name and kind, picks a factory and checks capping, then
 * returns either the factory's space with the capping observer attached or a space that never
 * loads. Embedded and fullscreen paths differ only in the factory list, the lifecycle-aware type
 * and the type name used when no ad is given. Debug mode is pushed to every factory once, at
 * construction.
 */
package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.capping.action.IsAdAllowed
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsUpdater
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.core.space.AdProvider
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory
import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.core.utils.Observable
import com.drabenex.ads.core.utils.ObservableSupport

/**
 * Builds each space from its current configuration: the factory of the configured server makes
 * it, when the capping rules allow an ad of its type. Shown ads are counted for capping. A space
 * without configuration, server or permission gets no ad: it reports its loads and shows as
 * failed.
 */
class DynamicAdProvider(
    private val configurations: SyncAdSpaceConfigurations,
    private val isAdAllowed: IsAdAllowed,
    private val adDisplayMetricsUpdater: AdDisplayMetricsUpdater,
    private val customSegmentProperties: CustomSegmentProperties,
    private val embeddedAdSpaceFactories: List<IEmbeddedAdSpaceFactory>,
    private val fullscreenAdSpaceFactories: List<FullscreenAdSpaceFactory>,
    private val activityLifecycleCallbacks: XAdsActivityLifecycleCallbacks,
    private val debugMode: Boolean
) : AdProvider {

    init {
        embeddedAdSpaceFactories.forEach { it.setDebugMode(debugMode) }
        fullscreenAdSpaceFactories.forEach { it.setDebugMode(debugMode) }
    }

    override fun createEmbeddedAdSpace(spaceName: String, targetConfig: EmbeddedAdTargetConfig): AdSpace {
        val config = configurations.findBy(spaceName, AdSpaceType.EMBEDDED)
        // The first factory in list order that applies to the configured server wins, so the order
        // of the lists decides between factories for one server.
        val factory = config?.let { c -> embeddedAdSpaceFactories.firstOrNull { it.appliesFor(c.server) } }
        // The checks short-circuit, so capping is consulted only for a configured space that has a
        // factory.
        if (config == null || factory == null || !isAdAllowed(config)) return noAdSpace(spaceName, config, "banner")
        val space = factory.create(targetConfig, config, customSegmentProperties)
        if (space is EmbeddedLifecycleAwareAdSpace) space.registerCallbacks(activityLifecycleCallbacks)
        // Only spaces made by a factory get the metrics observer; NoAdSpace instances are never
        // counted.
        return space.also { it.addObserver(adDisplayMetricsUpdater) }
    }

    override fun createFullscreenAdSpace(spaceName: String, targetConfig: FullscreenAdTargetConfig): AdSpace {
        val config = configurations.findBy(spaceName, AdSpaceType.FULLSCREEN)
        val factory = config?.let { c -> fullscreenAdSpaceFactories.firstOrNull { it.appliesFor(c.server) } }
        // An unconfigured fullscreen space is labelled interstitial, whatever kind the screen
        // asked for.
        if (config == null || factory == null || !isAdAllowed(config)) return noAdSpace(spaceName, config, "interstitial")
        val space = factory.create(targetConfig, config, customSegmentProperties)
        if (space is FullscreenLifecycleAwareAdSpace) space.registerCallbacks(activityLifecycleCallbacks)
        return space.also { it.addObserver(adDisplayMetricsUpdater) }
    }

    private fun noAdSpace(spaceName: String, config: AdSpaceConfiguration?, type: String): AdSpace {
        AdsLogger.info("AdProvider", "No ad for space $spaceName (${config ?: "not configured"})")
        // Without a configuration one is made from the space name, two empty strings and the type
        // name, so its events still carry a config.
        return NoAdSpace(config ?: AdSpaceConfiguration(spaceName, "", "", type))
    }

    private class NoAdSpace(
        private val config: AdSpaceConfiguration,
        private val events: ObservableSupport<AdSpaceEvent> = ObservableSupport()
    ) : AdSpace, Observable<AdSpaceEvent> by events {
        /**
         * Every preload and show fails at once toward the observers, so callers go through their
         * normal failure path.
         */
        override fun preload() = events.notify(AdSpaceEvent(AdSpaceEventType.FAILED_LOAD, config))
        override fun show() = events.notify(AdSpaceEvent(AdSpaceEventType.FAILED_SHOW, config))
        override fun status() = AdStatus.UNAVAILABLE
        override fun dispose() = events.clearObservers()
    }
}
