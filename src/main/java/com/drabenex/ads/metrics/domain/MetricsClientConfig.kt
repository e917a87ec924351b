/*
 * Client settings: a ttl defaulting to 60000 and default processor settings.
 */
package com.drabenex.ads.metrics.domain

data class MetricsClientConfig(
    val ttl: Long = 60_000L,
    val processorConfig: ProcessorConfig = ProcessorConfig()
)
