package com.drabenex.ads.google.dfp.prebid.richaudience

/**
 * Where the Rich Audience bid requests go. Runs and tests point it at the loopback stand-in
 * before the first request; the client is built once, with the URL of that moment.
 */
object RichAudienceHost {
    @JvmStatic
    var baseUrl: String = "https://sab.richaudience.com/"
}
