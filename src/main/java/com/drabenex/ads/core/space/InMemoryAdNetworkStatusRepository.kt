package com.drabenex.ads.core.space

/** Keeps the last network statuses read, and when they were read. */
class InMemoryAdNetworkStatusRepository {
    var statuses: List<AdNetworkStatus>? = null
        private set
    var savedAtMillis: Long = 0L
        private set

    fun save(statuses: List<AdNetworkStatus>, timeMillis: Long) {
        this.statuses = statuses
        this.savedAtMillis = timeMillis
    }
}
