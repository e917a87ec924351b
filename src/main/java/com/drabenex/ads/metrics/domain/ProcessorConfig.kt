/*
 * Batching settings: batch size 5, publish interval 30000 ms, process interval 10000 ms.
 */
package com.drabenex.ads.metrics.domain

import java.util.concurrent.TimeUnit

data class ProcessorConfig(
    val batchSize: Int = 5,
    val maxPublishIntervalInMillis: Long = TimeUnit.SECONDS.toMillis(30),
    val processIntervalInMillis: Long = TimeUnit.SECONDS.toMillis(10)
)
