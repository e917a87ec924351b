package com.drabenex.ads.core.consent.networks.entities

import android.app.Application

/** Gives the ad network of one SDK, for the consent screen. */
interface AdNetworkProvider {
    fun getNetwork(application: Application): AdNetwork
}
