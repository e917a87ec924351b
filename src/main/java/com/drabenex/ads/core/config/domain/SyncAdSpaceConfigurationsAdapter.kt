/*
 * Answers lookups of space configurations by name and space type from an in-memory list, which it
 * reloads from the given source in a coroutine. The constructor and every lookup start a reload
 * unless one is already running. Lookups never wait for that reload, so they read whatever list
 * the last finished reload stored.
 */
package com.drabenex.ads.core.config.domain

import com.drabenex.ads.core.space.domain.AdSpaceType
import com.drabenex.ads.core.utils.AdsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SyncAdSpaceConfigurationsAdapter : CoroutineScope, SyncAdSpaceConfigurations {

    private val adSpaceConfigurations: AdSpaceConfigurations
    override val coroutineContext: CoroutineContext

    @Volatile
    private var refreshing = false
    /**
     * Empty until the first reload finishes, so early lookups return null.
     */
    @Volatile
    private var cache = emptyList<AdSpaceConfiguration>()

    constructor(
        adSpaceConfigurations: AdSpaceConfigurations,
        coroutineContext: CoroutineContext = GlobalScope.coroutineContext
    ) {
        this.adSpaceConfigurations = adSpaceConfigurations
        this.coroutineContext = coroutineContext
        refreshAdSpaceConfigurations()
    }

    private fun resolveSpaceType(configuration: AdSpaceConfiguration): AdSpaceType? {
        // A type that AdType.create rejects resolves to null, which never equals the requested
        // space type, so that entry is skipped.
        return kotlin.runCatching { AdType.create(configuration.type).spaceType }
            .getOrElse {
                AdsLogger.error(
                    "AdManager",
                    "Invalid ad type: ${configuration.type}"
                )
                null
            }
    }

    override fun findBy(adSpaceName: String, adSpaceType: AdSpaceType): AdSpaceConfiguration? {
        refreshAdSpaceConfigurations()
        return cache.firstOrNull {
            it.name == adSpaceName && resolveSpaceType(it) == adSpaceType
        }
    }

    // Reloads the cache in the background unless a reload is already running
    private fun refreshAdSpaceConfigurations() {
        synchronized(this) {
            if (refreshing)
                return
            refreshing = true
        }
        launch {
            try {
                // A failed load leaves the previous list in place, and the finally block clears
                // the flag so the next call can retry.
                cache = adSpaceConfigurations.findAll()
            } catch (e: Throwable) {
                AdsLogger.error("capping", "Error refreshing ad space configurations", e)
            } finally {
                refreshing = false
            }
        }
    }
}
