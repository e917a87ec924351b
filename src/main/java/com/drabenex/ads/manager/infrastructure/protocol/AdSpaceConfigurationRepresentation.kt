/*
 * Describes one ad space as Gson reads it: four string fields keyed id, server, type and name,
 * plus an optional extras map of arbitrary values.
 */
package com.drabenex.ads.manager.infrastructure.protocol

import com.google.gson.annotations.SerializedName

internal data class AdSpaceConfigurationRepresentation(
        @SerializedName(value = "id") var id: String,
        @SerializedName(value = "server") var server: String,
        @SerializedName(value = "type") var type: String,
        @SerializedName(value = "name") var name: String,
        @SerializedName(value = "extras") var extras: Map<String, Any>?
)
