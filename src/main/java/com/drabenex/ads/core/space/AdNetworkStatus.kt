package com.drabenex.ads.core.space

/** One mediated ad network: its name, state and the mediator's description of it. */
data class AdNetworkStatus(
    val name: String,
    val state: AdNetworkState,
    val description: String? = null
)
