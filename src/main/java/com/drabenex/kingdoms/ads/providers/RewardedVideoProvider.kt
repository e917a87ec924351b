package com.drabenex.kingdoms.ads.providers

import android.app.Activity
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig
import com.drabenex.kingdoms.ads.infrastructure.AdModule
import com.drabenex.kingdoms.ads.infrastructure.RewardedAdSpace

/** The rewarded videos of the screens (a life for a video), from the ad spaces of AdModule. */
object RewardedVideoProvider {

    /**
     * Asks for a video for the space named spaceName. A space the screen already holds is loaded
     * again when it has no video ready; otherwise a new one is made over the activity.
     */
    @JvmStatic
    fun loadVideo(activity: Activity, rewardedAdSpace: RewardedAdSpace?, spaceName: String): RewardedAdSpace {
        val space = rewardedAdSpace
            ?: RewardedAdSpace(AdModule.getAdProvider().createFullscreenAdSpace(spaceName, FullscreenAdTargetConfig(activity)))
        if (!space.ready()) space.adSpace.preload()
        return space
    }

    @JvmStatic
    fun showVideo(rewardedAdSpace: RewardedAdSpace) {
        rewardedAdSpace.adSpace.show()
    }
}
