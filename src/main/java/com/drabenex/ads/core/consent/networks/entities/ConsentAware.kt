package com.drabenex.ads.core.consent.networks.entities

/** A network that is told whether the user allowed personalized ads. */
interface ConsentAware {
    fun setPersonalizedAdsAllowed(isPersonalized: Boolean)
}
