package com.drabenex.kingdoms.ads.adConfiguration

import com.drabenex.ads.manager.domain.AdManagerConfiguration

/**
 * The configuration used when the ad manager cannot be reached and none is kept on the device:
 * no ad spaces and no capping rules, asked again after the ttl.
 */
class TCKAdManagerConfigurationsDefault : () -> AdManagerConfiguration {
    override fun invoke(): AdManagerConfiguration = AdManagerConfiguration(DEFAULT_TTL, emptyList(), emptyList())

    companion object {
        const val DEFAULT_TTL = 60L
    }
}
