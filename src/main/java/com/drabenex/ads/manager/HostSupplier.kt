package com.drabenex.ads.manager

/** The base URL of the ad manager server. */
interface HostSupplier {
    fun getHost(): String
}
