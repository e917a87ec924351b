/*
 * Turns a Gson-read bid response into a Bid, but only when it carries both a price and some
 * creative content.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.http

import com.drabenex.ads.google.dfp.prebid.richaudience.Bid
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class BidResponse(
    @SerializedName("cpm")
    var cpm: BigDecimal?,
    @SerializedName("adm")
    var adm: String?,
    @SerializedName("vastXML")
    var vastXML: String?,
    @SerializedName("width")
    var width: Int,
    @SerializedName("height")
    var height: Int
) {

    fun toBid(): Bid? {
        return cpm?.let { bidPrice ->
            val creativeUUID = adm ?: vastXML
            creativeUUID?.let { uuid -> Bid(bidPrice, uuid, width, height) }
        }
    }
}
