/*
 * Wraps one pid string as an immutable value with data-class equality.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience

data class GatewayConfiguration(val pid: String)
