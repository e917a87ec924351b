/*
 * Counts displays of an ad within one reset window and hands all timing decisions to its
 * ResetPolicy. check asks the policy in dry-run mode with a ResetAndNotifyAction, while shown lets
 * the policy reset for real with a ResetMetricAction before counting.
 */
package com.drabenex.ads.core.capping.domain

class AdDisplayMetric(@JvmField var amount: Int, val resetPolicy: ResetPolicy) {
    fun check(time: Long, onReset: () -> Unit) {
        resetPolicy.check(time, true, ResetAndNotifyAction(this, onReset))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdDisplayMetric

        // Both compared fields can change, since amount grows and the policy may move its reset
        // time, so equality and hash change over the metric's life.
        return resetPolicy == other.resetPolicy && amount == other.amount
    }

    override fun hashCode(): Int {
        var result = resetPolicy.hashCode()
        result = 31 * result + amount
        return result
    }

    fun shown(time: Long) {
        resetPolicy.check(time, false, ResetMetricAction(this))
        // The count is raised only after the policy has had its chance to run the reset action for
        // this time.
        amount += 1
    }

    override fun toString(): String {
        return "($amount : $resetPolicy)"
    }
}
