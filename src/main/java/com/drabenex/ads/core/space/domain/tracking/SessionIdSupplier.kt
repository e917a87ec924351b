package com.drabenex.ads.core.space.domain.tracking

/** The id of the current ads session, added to every tracked event. */
interface SessionIdSupplier {
    operator fun invoke(): String
}
