package com.drabenex.ads.metrics.domain

/**
 * An event after mapping, with user properties, a generated id and time attached.
 */
data class TrackedEvent(
    val name: String,
    val properties: Map<String, String>,
    val userProperties: Map<String, String>,
    val id: String,
    val time: Long
)
