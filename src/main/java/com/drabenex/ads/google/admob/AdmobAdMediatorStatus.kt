package com.drabenex.ads.google.admob

import com.drabenex.ads.core.space.AdMediatorStatus
import com.drabenex.ads.core.space.AdNetworkState
import com.drabenex.ads.core.space.AdNetworkStatus
import com.drabenex.ads.google.utils.AdNetworkMapper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus

/**
 * The networks Admob mediates, as its initialization reported them, by their short names. Empty
 * until Admob has been initialized.
 */
class AdmobAdMediatorStatus : AdMediatorStatus {
    override val networksStatus: List<AdNetworkStatus>
        get() = MobileAds.getInitializationStatus()?.adapterStatusMap.orEmpty().map { (adapter, status) ->
            AdNetworkStatus(
                name = AdNetworkMapper.INSTANCE.map(adapter),
                state = if (status.initializationState == AdapterStatus.State.READY) AdNetworkState.READY else AdNetworkState.NOT_READY,
                description = status.description
            )
        }
}
