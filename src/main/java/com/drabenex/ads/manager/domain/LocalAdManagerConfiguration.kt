package com.drabenex.ads.manager.domain

/** The last ad manager configuration kept on the device, used while the server gives none. */
interface LocalAdManagerConfiguration {
    fun get(): AdManagerConfiguration?
    fun put(adManagerConfiguration: AdManagerConfiguration)
}
