/*
 * A named event with string properties, before mapping and filtering.
 */
package com.drabenex.ads.metrics.domain

data class Event(
    val name: String,
    val properties: Map<String, String>
)
