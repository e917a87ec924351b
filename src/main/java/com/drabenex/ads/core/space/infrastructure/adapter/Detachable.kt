package com.drabenex.ads.core.space.infrastructure.adapter

/** Something placed in a view that can be taken out of it. */
interface Detachable {
    fun detach()
}
