package com.drabenex.ads.core.space.domain

/** Notifies one adapter event to the observers of a lifecycle-aware fullscreen space, on the UI thread. */
internal class EventForwardRunnable(
    private val forwarder: FullscreenLifecycleAwareAdSpace.UiThreadEventForwarder,
    private val event: AdSpaceEvent
) : Runnable {
    override fun run() {
        forwarder.space.events.notify(event)
    }
}
