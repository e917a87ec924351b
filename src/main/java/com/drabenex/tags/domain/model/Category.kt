package com.drabenex.tags.domain.model

/**
 * A tag category, named as the configuration names it.
 */
data class Category(val name: String)
