/*
 * Describes a bid request that Gson writes as JSON under the given keys; pid and ifa have no
 * defaults and must be given, and the other fields fall back to the values shown or to null.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.http

import com.google.gson.annotations.SerializedName

data class BidRequest(
    @SerializedName("pid")
    var pid: String,
    @SerializedName("supplyType")
    var supplyType: String = "app",
    @SerializedName("sizes")
    var sizes: List<Size>? = null,
    @SerializedName("gdpr")
    var gdpr: Boolean = false,
    @SerializedName("ifa")
    var ifa: String,
    @SerializedName("ua")
    var userAgent: String? = null,
    @SerializedName("deviceModel")
    var deviceModel: String? = null,
    @SerializedName("deviceMake")
    var deviceMake: String? = null,
    @SerializedName("deviceOSV")
    var deviceOSV: String? = null,
    @SerializedName("deviceHWK")
    var deviceHWK: String? = null,
    @SerializedName("ad_option")
    var adOption: Int = 1
)
