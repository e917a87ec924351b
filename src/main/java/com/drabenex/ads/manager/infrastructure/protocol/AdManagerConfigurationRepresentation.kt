/*
 * Holds the ad manager configuration as Gson reads it: a ttl, the ad space entries, and capping
 * rules, which are the only field typed as nullable.
 */
package com.drabenex.ads.manager.infrastructure.protocol

import com.google.gson.annotations.SerializedName

internal data class AdManagerConfigurationRepresentation(
        @SerializedName(value = "ttl") var ttl: Long,
        @SerializedName(value = "spaces") var adSpaceConfigurations: List<AdSpaceConfigurationRepresentation>,
        @SerializedName(value = "capping_rules") var cappingRules: List<CappingRuleRepresentation>?
)
