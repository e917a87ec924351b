package com.drabenex.builder

import com.drabenex.ads.core.capping.domain.SyncCappingRuleRepository
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations

/**
 * Hands XAdsInitializer the ad space configurations and the capping rules of the ad manager.
 */
interface AdManagerInitializer {
    fun initSyncAdSpaceConfigurations(): SyncAdSpaceConfigurations
    fun initSyncCappingRuleRepository(): SyncCappingRuleRepository
}
