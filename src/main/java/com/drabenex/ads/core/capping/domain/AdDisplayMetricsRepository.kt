/*
 * Metrics are keyed by a whole set of ad types: findFor and removeFor take that exact set, while
 * findAllBy takes one type.
 */
package com.drabenex.ads.core.capping.domain

/** Display metrics, one set per trigger set. */
interface AdDisplayMetricsRepository {
    fun store(metrics: AdDisplayMetrics)
    fun update(displayMetrics: List<AdDisplayMetrics>)
    fun removeFor(adTypes: Set<String>)
    fun findFor(adTypes: Set<String>): AdDisplayMetrics?
    fun findAllBy(adType: String): List<AdDisplayMetrics>
    fun findAll(): List<AdDisplayMetrics>
}
