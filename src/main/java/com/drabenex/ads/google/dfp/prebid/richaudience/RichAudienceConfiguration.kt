package com.drabenex.ads.google.dfp.prebid.richaudience

/** Turns Rich Audience bidding on for the DFP server (DfpServerConfigurator.richAudience()). */
object RichAudienceConfiguration
