/*
 * One named event with its string properties, used inside AggregatedEventsRequest.
 */
package com.drabenex.ads.metrics.infrastructure

data class EventRequest(val name: String,
                        val properties: Map<String, String>)
