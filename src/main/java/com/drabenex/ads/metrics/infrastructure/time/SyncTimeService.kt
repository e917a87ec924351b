package com.drabenex.ads.metrics.infrastructure.time

import com.drabenex.ads.core.capping.domain.SimpleStore
import com.drabenex.ads.metrics.domain.TimeService

class SyncTimeService(
    private val store: SimpleStore,
    private val getSystemTimeInMillis: () -> Long = { System.currentTimeMillis() }
) : TimeService {

    data class DeltaTime(
        var currentDelta: Long = 0L
    )

    companion object {
        const val TIME_DELTA_KEY = "sync_time_delta"
    }

    // Read from the store only once, on first use; update() then keeps the store and this value in
    // step.
    val deltaTime: DeltaTime by lazy { DeltaTime(readStoredDelta()) }

    override fun getCurrentTimeMillis() = getSystemTimeInMillis() + deltaTime.currentDelta

    fun update(getServerTimeInMillis: () -> Long?) {
        val startTime = getSystemTimeInMillis()
        val serverTime = getServerTimeInMillis()
        val endTime = getSystemTimeInMillis()
        val latency = endTime - startTime

        // A null server time leaves both deltas unchanged. Example: start 1000, end 1200, server
        // 5000 gives latency 200 and delta 3900.
        serverTime?.let {
            // Assume the server time was taken halfway through the round trip
            val delta = (it - startTime) - (latency / 2)
            store.set(TIME_DELTA_KEY, delta.toString())
            deltaTime.currentDelta = delta
        }
    }

    internal fun readStoredDelta() = store.get(TIME_DELTA_KEY)?.toLong() ?: 0L
}
