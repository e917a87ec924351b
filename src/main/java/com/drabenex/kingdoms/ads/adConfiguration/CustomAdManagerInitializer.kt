package com.drabenex.kingdoms.ads.adConfiguration

import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations
import com.drabenex.builder.AdManagerInitializer

/**
 * The game's ad manager initializer: the space configurations of adManagerInitializer, held once
 * as customAdsSpacesConfigurations and handed out as they are; the capping rules unchanged.
 */
class CustomAdManagerInitializer(
    private val adManagerInitializer: AdManagerInitializer
) : AdManagerInitializer by adManagerInitializer {

    val customAdsSpacesConfigurations: CustomAdsSpacesConfigurations by lazy {
        CustomAdsSpacesConfigurations(adManagerInitializer.initSyncAdSpaceConfigurations())
    }

    override fun initSyncAdSpaceConfigurations(): SyncAdSpaceConfigurations = customAdsSpacesConfigurations
}
