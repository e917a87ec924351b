/*
 * Serves metrics client configuration from an in-memory cache, falling back to the local store and
 * then to a default MetricsClientConfig. Construction and every get launch a refresh in this
 * scope. A refresh calls the remote service only when none is running and the last one is older
 * than ttl. A successful fetch updates the cache, the ttl and the local store. The refreshing flag
 * is checked and set under synchronized(this), so concurrent callers start at most one fetch.
 */
package com.drabenex.ads.metrics.infrastructure

import com.drabenex.ads.core.utils.AdsLogger
import com.drabenex.ads.metrics.domain.MetricsClientConfig
import com.drabenex.ads.metrics.domain.MetricsConfigRepository
import com.drabenex.ads.metrics.domain.MetricsConfigService
import com.drabenex.ads.metrics.domain.MetricsConfigStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MetricsClientConfigRepository(
    private val configClient: MetricsConfigService,
    private val localStore: MetricsConfigStore,
    override val coroutineContext: CoroutineContext,
    private val timeSupplier: () -> Long = { System.currentTimeMillis() }
) : CoroutineScope, MetricsConfigRepository {

    @Volatile
    private var cachedConfig: MetricsClientConfig? = null

    @Volatile
    private var refreshing = false
    private var lastRefreshTime: Long? = null
    // 600_000 ms, i.e. ten minutes, until a fetched config supplies its own ttl.
    private var ttl: Long = TTL_FALLBACK_VALUE

    init {
        launch {
            refresh()
        }
    }

    private fun needsRefresh() = lastRefreshTime == null || isExpired()
    private fun isExpired(): Boolean {
        val now = timeSupplier()
        return (now - lastRefreshTime!!) >= ttl
    }

    private fun canRefresh() = !refreshing && needsRefresh()

    companion object {
        const val TTL_FALLBACK_VALUE: Long = 600_000
    }

    override suspend fun get(): MetricsClientConfig {
        launch {
            refresh()
        }

        return cachedConfig
            ?: localStore.get()
            ?: MetricsClientConfig()
    }

    internal suspend fun refresh() {
        synchronized(this) {
            if (!canRefresh()) return
            refreshing = true
        }

        // Cleared first, so during a fetch, or after a failed one, get returns the stored or
        // default config.
        cachedConfig = null
        try {
            configClient.get().also {
                cachedConfig = it
                ttl = it.ttl

                localStore.put(it)
            }
        } catch (throwable: Throwable) {
            AdsLogger.error("Metrics", "Error refreshing configurations", throwable)
        } finally {
            // Set even on failure, so a failing service is retried only after ttl elapses.
            lastRefreshTime = timeSupplier()
            refreshing = false
        }
    }
}
