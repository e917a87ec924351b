/*
 * Holds an adapter configuration's server, id, type and extras, with no space name.
 */
package com.drabenex.ads.core.config.domain

data class BasicAdAdapterConfiguration(
    override val server: String,
    override val id: String,
    override val type: String,
    override val extras: Map<String, String> = emptyMap()
) : AdAdapterConfiguration
