/*
 * Holds one bid's price, creative id and pixel size.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience

import com.drabenex.ads.google.dfp.prebid.CpmConversionsKt
import java.math.BigDecimal

data class Bid(
    val cpm: BigDecimal,
    val creativeUuId: String,
    val width: Int,
    val height: Int
) {
    /**
     * Leaves this bid unchanged and returns a copy whose cpm alone has passed through setCpmScale.
     */
    fun roundCpm() = copy(cpm = CpmConversionsKt.setCpmScale(cpm))
}
