/*
 * Gson fills this from the JSON fields "ttl" and "categories", and category keys stay plain
 * strings.
 */
package com.drabenex.tags.infrastructure

import com.google.gson.annotations.SerializedName

data class TagsConfigurationDTO(
    @SerializedName("ttl") val ttl: Long,
    @SerializedName("categories") val categories: Map<String, Set<String>>
)
