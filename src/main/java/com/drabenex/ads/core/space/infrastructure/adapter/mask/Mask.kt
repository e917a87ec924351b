package com.drabenex.ads.core.space.infrastructure.adapter.mask

/**
 * A view over the activity while a fullscreen ad shows. onForceClose runs when the activity is
 * back in front and the ad has not reported its end.
 */
interface Mask {
    fun attach(onForceClose: () -> Unit)
    fun detach()
}
