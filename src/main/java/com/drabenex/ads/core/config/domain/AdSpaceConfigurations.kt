package com.drabenex.ads.core.config.domain

/** Where the ad space configurations come from (a server, a file ...). */
interface AdSpaceConfigurations {
    suspend fun findAll(): List<AdSpaceConfiguration>
}
