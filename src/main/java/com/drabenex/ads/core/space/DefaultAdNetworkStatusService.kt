package com.drabenex.ads.core.space

/** Joins the network statuses of every mediator. */
class DefaultAdNetworkStatusService(private val mediators: List<AdMediatorStatus>) : AdNetworkStatusService {
    override fun getNetworkStatuses(): List<AdNetworkStatus> = mediators.flatMap { it.networksStatus }
}
