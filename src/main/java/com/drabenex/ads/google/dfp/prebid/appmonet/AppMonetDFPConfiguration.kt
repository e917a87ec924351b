/*
 * Holds the AppMonet app id and a timeout that defaults to 4000.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet

data class AppMonetDFPConfiguration(
    val appId: String,
    val timeout: Int = 4000
)
