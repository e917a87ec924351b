/*
 * Wraps another AdManagerConfigurations so that any Exception thrown by its get returns the fixed
 * default instead of propagating.
 */
package com.drabenex.ads.manager.domain

class AdManagerConfigurationsOnFailure(
    private val delegate: AdManagerConfigurations,
    private val `default`: AdManagerConfiguration
) : AdManagerConfigurations {

    override suspend fun get(): AdManagerConfiguration {
        return try {
            delegate.get()
        } catch (exception: Exception) {
            `default`
        }
    }
}
