/*
 * Holds retry settings, defaulting to three attempts, a base interval and a multiplier of 2.
 */
package com.drabenex.ads.metrics.infrastructure

internal data class PublisherConfiguration(
    val retryMaxAttempts: Int = 3,
    val interval: Double = 10_000.0,
    val intervalMultiplier: Double = 2.0
)
