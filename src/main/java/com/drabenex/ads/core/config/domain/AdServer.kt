package com.drabenex.ads.core.config.domain

/**
 * The ad servers an ad space configuration can name (its "server" value is the enum name).
 */
enum class AdServer {
    admob, dfp, aps_dfp, mopub, test;

    fun isEquals(name: String): Boolean = this.name == name
}
