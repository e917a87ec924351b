package com.drabenex.ads.core.config.domain

import com.drabenex.ads.core.space.domain.AdSpaceType

/** The ad space configurations, looked up at once by space name and kind. */
interface SyncAdSpaceConfigurations {
    fun findBy(adSpaceName: String, adSpaceType: AdSpaceType): AdSpaceConfiguration?
}
