/*
 * Holds one capping rule as Gson reads it: lists of trigger and target strings, plus integer
 * amount and reset_period values.
 */
package com.drabenex.ads.manager.infrastructure.protocol

import com.google.gson.annotations.SerializedName

internal data class CappingRuleRepresentation(
        @SerializedName(value = "triggers") var triggers: List<String>,
        @SerializedName(value = "targets") var targets: List<String>,
        @SerializedName(value = "amount") var amount: Int,
        @SerializedName(value = "reset_period") var resetPeriod: Int
)
