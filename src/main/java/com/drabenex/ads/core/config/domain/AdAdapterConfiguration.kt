package com.drabenex.ads.core.config.domain

/**
 * What an ad adapter is built from: the ad server, the network's ad unit id, the ad type name
 * (see AdType) and the extra parameters the server configuration gives.
 */
interface AdAdapterConfiguration {
    val server: String
    val id: String
    val type: String
    val extras: Map<String, String>

    fun containsExtraParam(name: String): Boolean = extras.containsKey(name)

    /** Logs and throws when the configuration lacks the extra. */
    fun getRequiredExtraParam(name: String): String = extras[name] ?: MissingExtraParamThrower(name)()
}
