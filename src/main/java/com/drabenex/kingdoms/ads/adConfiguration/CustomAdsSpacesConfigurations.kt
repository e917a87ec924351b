package com.drabenex.kingdoms.ads.adConfiguration

import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations

/** The ad space configurations of the game, as the ad manager gives them. */
class CustomAdsSpacesConfigurations(
    private val configurations: SyncAdSpaceConfigurations
) : SyncAdSpaceConfigurations by configurations
