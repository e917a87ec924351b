/*
 * Puts a time-based cache, kept in the repository, in front of a mediator's statuses; nothing is
 * cached before the first read, so that read always reaches the mediator.
 */
package com.drabenex.ads.core.space

/**
 * Reuses the statuses read from the mediator until expirationTimeMillis have passed, then reads
 * them again.
 */
class CachedAdMediatorStatus(
    private val adMediatorStatus: AdMediatorStatus,
    private val adNetworkStatusRepository: InMemoryAdNetworkStatusRepository,
    private val expirationTimeMillis: Long,
    private val currentTimeSupplier: () -> Long
) : AdMediatorStatus {
    override val networksStatus: List<AdNetworkStatus>
        get() {
            val now = currentTimeSupplier()
            val cached = adNetworkStatusRepository.statuses
            // With an expiration of 60000 and a save at 1000, a read at 60999 reuses the saved
            // list, while one at 61000 asks the mediator again and saves anew.
            if (cached != null && now - adNetworkStatusRepository.savedAtMillis < expirationTimeMillis) return cached
            return adMediatorStatus.networksStatus.also { adNetworkStatusRepository.save(it, now) }
        }
}
