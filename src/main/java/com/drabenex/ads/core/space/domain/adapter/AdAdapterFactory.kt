package com.drabenex.ads.core.space.domain.adapter

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties

/** Makes the adapters of the fullscreen spaces of one ad server. */
interface AdAdapterFactory {
    fun create(targetConfig: AdTargetConfig, adConfig: AdSpaceConfiguration, customSegmentProperties: CustomSegmentProperties): AdAdapter
    var isDebug: Boolean
}
