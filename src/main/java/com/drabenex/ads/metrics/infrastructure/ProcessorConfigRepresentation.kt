/*
 * Transport form of processor settings: batch size plus two millisecond intervals, in snake_case.
 */
package com.drabenex.ads.metrics.infrastructure

data class ProcessorConfigRepresentation(
    val batch_size: Int,
    val max_publish_interval_in_millis: Long,
    val process_interval_in_millis: Long
)
