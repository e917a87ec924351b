package com.drabenex.kingdoms.ads.infrastructure

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.AdSpaceEvent
import com.drabenex.ads.core.space.domain.AdSpaceEventType
import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.ads.core.utils.Observer

/**
 * A rewarded video space of a screen. completed runs when the user has watched the video to the
 * end (and earns the reward); canceled when the video is skipped or cannot be shown.
 */
class RewardedAdSpace(val adSpace: AdSpace) : Observer<AdSpaceEvent> {

    var completed: () -> Unit = {}
    var canceled: () -> Unit = {}

    init {
        adSpace.addObserver(this)
    }

    fun ready(): Boolean = adSpace.status() == AdStatus.AVAILABLE

    override fun notify(event: AdSpaceEvent) {
        when (event.type) {
            AdSpaceEventType.COMPLETED -> completed()
            AdSpaceEventType.CANCELED, AdSpaceEventType.FAILED_SHOW -> canceled()
            else -> Unit
        }
    }
}
