/*
 * Returns the wrapped source's configuration and saves each successfully fetched one to the local
 * store first; a failed fetch propagates and nothing is saved.
 */
package com.drabenex.ads.manager.domain

class DiskCacheAdManagerConfigurations(
    private val adManagerConfigurations: AdManagerConfigurations,
    private val localAdManagerConfiguration: LocalAdManagerConfiguration
) : AdManagerConfigurations {

    override suspend fun get(): AdManagerConfiguration = adManagerConfigurations.get().also { config ->
        localAdManagerConfiguration.put(config)
    }
}
