package com.drabenex.ads.core.utils

import com.drabenex.ads.core.config.domain.AdServer
import com.drabenex.ads.core.config.domain.AdType

/**
 * Builds the log tags of the ads modules: "ads-<server>-<type>[-<network>]" or "ads-<name>".
 */
object AdsLoggerTag {

    @JvmStatic
    @JvmOverloads
    fun from(server: AdServer, type: AdType, network: String? = null): String =
        listOfNotNull("ads", server.name, type.name.lowercase(), network).joinToString("-")

    @JvmStatic
    fun custom(name: String): String = "ads-$name"
}
