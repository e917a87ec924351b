package com.drabenex.ads.core.space

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig

/** Gives the screens their ad spaces, by the space names of the ad configuration. */
interface AdProvider {
    fun createEmbeddedAdSpace(spaceName: String, targetConfig: EmbeddedAdTargetConfig): AdSpace
    fun createFullscreenAdSpace(spaceName: String, targetConfig: FullscreenAdTargetConfig): AdSpace
}
