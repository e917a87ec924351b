/*
 * Transport form of the client config; defaults to a one-minute ttl and a converted default
 * ProcessorConfig.
 */
package com.drabenex.ads.metrics.infrastructure

import com.drabenex.ads.metrics.domain.ProcessorConfig

data class MetricsClientConfigRepresentation(
    val ttl: Long = 60L * 1000,
    val processor_config: ProcessorConfigRepresentation = MetricsConfigClientKt.toRepresentation(ProcessorConfig())
)
