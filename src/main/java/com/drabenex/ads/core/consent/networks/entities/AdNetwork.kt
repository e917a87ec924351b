package com.drabenex.ads.core.consent.networks.entities

/** An ad network named to the user when consent is asked, with its privacy policy. */
interface AdNetwork {
    fun getName(): String
    fun getPrivacyPolicyUrl(): String
}
