/*
 * Inputs read through requestConfig for each remote configuration fetch.
 */
package com.drabenex.ads.manager.infrastructure

data class AdManagerRequestConfiguration(
    val gameId: String,
    val userId: Long,
    val tags: Set<String>,
    val isTablet: Boolean
)
