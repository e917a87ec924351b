package com.drabenex.ads.core.space

/** The statuses of all mediated ad networks. */
interface AdNetworkStatusService {
    fun getNetworkStatuses(): List<AdNetworkStatus>
}
