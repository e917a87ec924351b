package com.drabenex.ads.core.space

/** A mediator that reports the statuses of its ad networks. */
interface AdMediatorStatus {
    val networksStatus: List<AdNetworkStatus>
}
