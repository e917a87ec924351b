/*
 * Pairs a list of domain events with string user properties.
 */
package com.drabenex.ads.metrics.infrastructure

import com.drabenex.ads.metrics.domain.Event

data class AggregatedEvents(val events: List<Event>,
                            val userProperties: Map<String, String>)
