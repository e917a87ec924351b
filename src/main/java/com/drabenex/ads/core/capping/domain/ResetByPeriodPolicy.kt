/*
 * Decides when a fixed window, stored in seconds, has elapsed since the last reset, comparing
 * millisecond times. check calls the callback when the window is due and, unless dryRun, moves
 * lastResetTime to the given time, so the next window starts at that check rather than on a fixed
 * grid. expired answers the same question with no side effects.
 */
package com.drabenex.ads.core.capping.domain

class ResetByPeriodPolicy(val periodInSeconds: Int, lastResetTime: Long = 0L) : ResetPolicy {

    /**
     * This is a Long product, so it stays exact for every Int period in seconds.
     */
    private val periodMillis = periodInSeconds * 1000L
    /**
     * With the default 0, the first check at any time at least one period past zero reports a
     * reset.
     */
    var lastResetTime: Long = lastResetTime
        private set

    override fun check(time: Long, dryRun: Boolean, onReset: () -> Unit) {
        // Example: a 60 s period gives 60000 ms; with the last reset at 1000 and time 61000, the
        // gap is exactly 60000, so the reset fires.
        if (time - lastResetTime >= periodMillis) {
            // A dry run reports the reset without moving the reset time
            if (!dryRun) this.lastResetTime = time
            onReset()
        }
    }

    /**
     * lastResetTime takes part in equality, so a policy stops equalling an otherwise identical
     * copy once it resets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResetByPeriodPolicy

        if (periodInSeconds != other.periodInSeconds) return false
        if (lastResetTime != other.lastResetTime) return false

        return true
    }

    fun expired(time: Long) = time - lastResetTime >= periodMillis

    override fun hashCode(): Int {
        var result = periodInSeconds
        result = 31 * result + lastResetTime.hashCode()
        return result
    }

    override fun toString() = "ResetByPeriod(${formatDuration(periodInSeconds)})"

    /**
     * 3725 seconds gives 1h2m5s; hours are not wrapped into days.
     */
    private fun formatDuration(seconds: Int): String {
        val secs = seconds % 60
        val mins = (seconds / 60) % 60
        val hours = (seconds / 60 / 60)
        return "${hours}h${mins}m${secs}s"
    }
}
