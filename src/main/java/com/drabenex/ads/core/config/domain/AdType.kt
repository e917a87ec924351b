package com.drabenex.ads.core.config.domain

import com.drabenex.ads.core.space.domain.AdSpaceType

/**
 * Ad types of the ad space configurations, named there in lower case ("banner", "interstitial",
 * "rewarded"), and the kind of space that shows each.
 */
enum class AdType(val spaceType: AdSpaceType) {
    BANNER(AdSpaceType.EMBEDDED),
    INTERSTITIAL(AdSpaceType.FULLSCREEN),
    REWARDED(AdSpaceType.FULLSCREEN);

    fun isType(type: String): Boolean = name.equals(type, ignoreCase = true)

    companion object {
        /** Throws IllegalArgumentException for a name that is no ad type. */
        @JvmStatic
        fun create(type: String): AdType = valueOf(type.uppercase())
    }
}
