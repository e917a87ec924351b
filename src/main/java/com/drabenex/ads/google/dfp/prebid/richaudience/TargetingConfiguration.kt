/*
 * Holds the targeting key names and the bidder value, each with a default.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience

/**
 * JvmOverloads gives Java callers constructors that set only the leading parameters and default
 * the rest.
 */
data class TargetingConfiguration @JvmOverloads constructor(
    val bidderKey: String = "hb_bidder",
    val bidder: String = "rich_audience",
    val priceKey: String = "hb_pb",
    val creativeUuIdKey: String = "ra_uuid",
    val widthKey: String = "ra_width",
    val heightKey: String = "ra_height"
)
