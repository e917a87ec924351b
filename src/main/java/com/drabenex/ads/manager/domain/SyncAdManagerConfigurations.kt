/*
 * Serves capping rules and ad space configurations synchronously from the last remotely fetched
 * configuration. It falls back to the local one and then to a fixed default with empty lists.
 * Construction and every read launch a background fetch through adManagerConfigurations, and the
 * refreshing flag stops a second fetch from starting while one runs.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.config.domain.AdType
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.ads.core.space.domain.AdSpaceType
import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Synchronous configuration provider whose methods return immediately.
 * Reads from a cache of the last API call, falling back to the local configuration,
 * and triggers a background refresh on every read.
 */
internal class SyncAdManagerConfigurations(
    private val adManagerConfigurations: AdManagerConfigurations,
    private val localAdManagerConfiguration: LocalAdManagerConfiguration,
    override val coroutineContext: CoroutineContext = GlobalScope.coroutineContext
) : CoroutineScope, SyncAdSpaceConfigurations, SyncCappingRuleRepository {

    @Volatile
    private var cache: AdManagerConfiguration? = null
    @Volatile
    private var refreshing = false

    init {
        refresh()
    }

    private fun getConfigurationOrDefault() = cache
        ?: localAdManagerConfiguration.get()
        ?: AdManagerConfiguration(60, emptyList(), emptyList())

    private fun refresh() {
        synchronized(this) {
            // Check and set happen under the lock so concurrent reads start a single fetch; the
            // finally block clears the flag so the next read can start another.
            if (refreshing) return
            refreshing = true
        }

        launch {
            try {
                // On failure the cache keeps its previous value.
                cache = adManagerConfigurations.get()
            } catch (throwable: Throwable) {
                AdsLogger.error("AdManager", "Error refreshing configurations", throwable)
            } finally {
                refreshing = false
            }
        }
    }

    /**
     * refresh() returns Unit and only launches the fetch, so this read uses the cache as it
     * already stands, not the result of the fetch just started.
     */
    override fun findAll() = refresh().run {
        getConfigurationOrDefault().cappingRules
    }

    override fun findBy(adSpaceName: String, adSpaceType: AdSpaceType) = refresh().run {
        getConfigurationOrDefault().adSpaceConfigurations.find { adSpaceConfiguration ->
            adSpaceConfiguration.name == adSpaceName &&
                    resolveSpaceType(adSpaceConfiguration) == adSpaceType
        }
    }

    /**
     * Types that AdType.create rejects resolve to null, which never equals the requested non-null
     * type, so findBy skips those entries.
     */
    private fun resolveSpaceType(adSpaceConfiguration: AdSpaceConfiguration): AdSpaceType? =
        try {
            AdType.create(adSpaceConfiguration.type).spaceType
        } catch (throwable: Throwable) {
            // white list logic, here we skip any invalid ad type
            AdsLogger.error("AdManager", "Invalid ad type: ${adSpaceConfiguration.type}")
            null
        }
}
