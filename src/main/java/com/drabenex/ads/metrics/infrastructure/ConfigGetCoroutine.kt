/*
 * Asks the metrics client config repository to refresh when run from a coroutine.
 */
package com.drabenex.ads.metrics.infrastructure

internal class ConfigGetCoroutine(private val repository: MetricsClientConfigRepository) {

    suspend fun run() {
        repository.refresh()
    }
}
