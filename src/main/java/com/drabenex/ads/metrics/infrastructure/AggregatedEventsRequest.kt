/*
 * Request form of aggregated events: EventRequest list plus string user properties.
 */
package com.drabenex.ads.metrics.infrastructure

data class AggregatedEventsRequest(val events: List<EventRequest>,
                                   val user_properties: Map<String, String>)
