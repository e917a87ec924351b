package com.drabenex.kingdoms.ads.infrastructure

/**
 * The analytics keys of the ad events: the ones of the ads themselves (external) and the ones the
 * ads module tracks about its own state (internal).
 */
object AdEvents {
    @JvmField
    val ExternalAdEvents = AdUserInfoKey("external_ad_events")

    @JvmField
    val InternalAdEvents = AdUserInfoKey("internal_ad_events")
}
