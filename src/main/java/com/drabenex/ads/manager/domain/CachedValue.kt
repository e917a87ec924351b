/*
 * Keeps the result of a suspend provider until the clock reaches the last fetch time plus ttl,
 * then fetches again; if a refetch fails while an old value exists, the old value is served and
 * its timestamp is not updated.
 */
package com.drabenex.ads.manager.domain

class CachedValue<T>(ttl: Long, private val currentTimeProvider: () -> Long, private val valueProvider: suspend () -> T) {

    private var timestamp: Long = 0
    var value: T? = null
    var ttl: Long = ttl
        set(value) {
            // Non-positive values are silently dropped, keeping ttl positive as the init check
            // requires.
            if (value <= 0) return
            field = value
        }

    init {
        require(ttl > 0) { "TTL must be positive" }
    }

    /**
     * For example, a value fetched at 100 with ttl 10 expires from 110 on.
     */
    private fun isExpired(currentTime: Long) = currentTime >= timestamp + ttl

    suspend fun get(): T {
        val now = currentTimeProvider()
        return if (value == null || isExpired(now)) {
            // A failed refresh keeps serving the previous value, if there is one
            try {
                value = valueProvider()
                timestamp = now
            } catch (error: Throwable) {
                if (value == null) {
                    throw error
                }
            }
            value!!
        } else {
            value!!
        }
    }

    fun invalidate() {
        // Clearing value forces the next get to fetch, whatever the timestamp.
        this.timestamp = currentTimeProvider()
        this.value = null
    }
}
