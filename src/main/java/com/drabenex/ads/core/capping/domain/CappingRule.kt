/*
 * Holds one capping rule and answers whether a display count is still under its limit.
 */
package com.drabenex.ads.core.capping.domain

class CappingRule(val triggers: Set<String>, val targets: Set<String>, val amount: Int, val resetPeriod: Int) {
    /**
     * equals and hashCode ignore amount, so two rules that differ only in their cap compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CappingRule

        if (triggers != other.triggers) return false
        if (targets != other.targets) return false
        if (resetPeriod != other.resetPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = triggers.hashCode()
        result = 31 * result + targets.hashCode()
        result = 31 * result + resetPeriod
        return result
    }

    /**
     * With amount 3, counts 0 to 2 pass and 3 fails. An amount of 0 or less rejects every count
     * from 0 up.
     */
    fun test(count: Int) = count < amount
}
