package com.drabenex.ads.core.capping.action

/** Counts one display of an ad of the given type for the capping rules it triggers. */
interface NotifyAdShown {
    operator fun invoke(adType: String)
}
