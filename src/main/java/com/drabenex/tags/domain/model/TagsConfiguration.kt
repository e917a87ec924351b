/*
 * Domain form of tag configuration: a ttl plus tag strings per Category.
 */
package com.drabenex.tags.domain.model

data class TagsConfiguration(
    val ttl: Long,
    val categories: Map<Category, Set<String>>
)
