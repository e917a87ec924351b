package com.drabenex.ads.core.space

/** Initialization state of a mediated ad network, as its mediator reports it. */
enum class AdNetworkState {
    READY, NOT_READY, UNKNOWN
}
