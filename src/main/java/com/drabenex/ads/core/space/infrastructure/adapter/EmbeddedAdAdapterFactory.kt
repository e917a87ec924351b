package com.drabenex.ads.core.space.infrastructure.adapter

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration
import com.drabenex.ads.core.space.domain.AdTargetConfig
import com.drabenex.ads.core.space.domain.CustomSegmentProperties
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter

/** Makes the adapters of the embedded spaces of one ad server. */
interface EmbeddedAdAdapterFactory {
    fun create(targetConfig: AdTargetConfig, adConfig: AdSpaceConfiguration, customSegmentProperties: CustomSegmentProperties): IEmbeddedAdapter
    var isDebug: Boolean
}
