/*
 * Groups the display metrics that apply to one set of trigger names and updates them together.
 * check runs every metric's dry-run check, passing each a MarkResetAction that can set the shared
 * flag, then calls onReset afterwards only if the flag was set. shown records a display in every
 * metric. getByResetPeriod reads the count of one period-based metric.
 */
package com.drabenex.ads.core.capping.domain

import kotlin.jvm.internal.Ref

class AdDisplayMetrics(val triggers: Set<String>, val metrics: List<AdDisplayMetric>) {

    fun check(time: Long, onReset: () -> Unit) {
        // check and shown lock this same instance, so the two never interleave on one metrics
        // object.
        synchronized(this) {
            // Shared flag, set by the action of any metric that reports a reset
            val granted = Ref.BooleanRef()
            granted.element = false
            metrics.forEach { metric -> metric.check(time, MarkResetAction(granted, this, time, onReset)) }
            if (granted.element) onReset()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdDisplayMetrics

        if (triggers != other.triggers) return false
        if (metrics != other.metrics) return false

        return true
    }

    /**
     * Returns 0 when no metric has a ResetByPeriodPolicy of this period. With duplicate periods,
     * only the first in list order is read.
     */
    fun getByResetPeriod(periodInSeconds: Int): Int {
        val metric = metrics.firstOrNull { metric ->
            with(metric.resetPolicy) { this is ResetByPeriodPolicy && this.periodInSeconds == periodInSeconds }
        }
        return metric?.amount ?: 0
    }

    override fun hashCode(): Int {
        var result = triggers.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }

    fun shown(time: Long) {
        synchronized(this) {
            metrics.forEach { metric -> metric.shown(time) }
        }
    }

    override fun toString(): String {
        return "Metrics for $triggers -> $metrics)"
    }
}
