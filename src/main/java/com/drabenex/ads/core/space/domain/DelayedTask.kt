package com.drabenex.ads.core.space.domain

/** Runs a task once after a delay, unless cancelled first. */
interface DelayedTask {
    fun start(delay: Long, task: () -> Unit)
    fun cancel()
}
