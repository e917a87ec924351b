/*
 * Groups ad space configurations and capping rules with a ttl, which CachedAdManagerConfigurations
 * uses as its cache lifetime; capping rules default to empty.
 */
package com.drabenex.ads.manager.domain

import com.drabenex.ads.core.capping.domain.CappingRule
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration

data class AdManagerConfiguration(
    val ttl: Long,
    val adSpaceConfigurations: List<AdSpaceConfiguration>,
    val cappingRules: List<CappingRule> = emptyList()
)
