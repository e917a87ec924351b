package com.drabenex.ads.core.space.domain

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration

/** Makes the embedded spaces of the configurations of one ad server. */
interface IEmbeddedAdSpaceFactory {
    fun appliesFor(adServer: String): Boolean
    fun create(targetConfig: EmbeddedAdTargetConfig, adConfig: AdSpaceConfiguration, customSegmentProperties: CustomSegmentProperties): AdSpace
    fun setDebugMode(debug: Boolean)
}
