/*
 * Caches the delegate's configuration in a CachedValue that starts with a ttl of 10 and then uses
 * the ttl of each configuration it returns.
 */
package com.drabenex.ads.manager.domain

class CachedAdManagerConfigurations(
    private val delegate: AdManagerConfigurations,
    currentTimeProvider: () -> Long
) : AdManagerConfigurations {

    private var cache = CachedValue(10, currentTimeProvider, { delegate.get() })

    override suspend fun get(): AdManagerConfiguration {
        val configuration = cache.get()
        // The CachedValue setter ignores a ttl of zero or less, so the previous lifetime stays in
        // effect.
        cache.ttl = configuration.ttl
        return configuration
    }

    fun invalidateCache() {
        cache.invalidate()
    }
}
