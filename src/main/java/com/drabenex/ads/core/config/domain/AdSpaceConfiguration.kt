package com.drabenex.ads.core.config.domain

/**
 * Adapter configuration tied to a named ad space; findBy matches name and resolved type.
 */
data class AdSpaceConfiguration(
    val name: String,
    override val server: String,
    override val id: String,
    override val type: String,
    override val extras: Map<String, String> = emptyMap()
) : AdAdapterConfiguration

/**
 * The configuration without the space name: adapters cached by it serve every space with the same
 * server, id, type and extras.
 */
fun AdAdapterConfiguration.toBasicAdAdapterConfiguration() = BasicAdAdapterConfiguration(server, id, type, extras)
