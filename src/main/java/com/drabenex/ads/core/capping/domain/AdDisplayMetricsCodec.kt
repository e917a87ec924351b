package com.drabenex.ads.core.capping.domain

/** Turns display metrics into the string kept in a SimpleStore, and back. */
interface AdDisplayMetricsCodec {
    fun encode(metrics: AdDisplayMetrics): String
    fun decode(encoded: String): AdDisplayMetrics
}
