/*
 * Registers the prebid networks whose config providers are set with the DFP configurator, calling
 * each provider here, then always installs the embedded and fullscreen adapter factories.
 */
package com.drabenex.builder

import com.drabenex.ads.google.dfp.DfpServerConfigurator

internal class DfpServerConfigurationAction(
    @JvmField val initializer: XAdsInitializer
) {
    fun configure(configurator: DfpServerConfigurator) = with(initializer) {
        apsConfigProvider?.let {
            configurator.amazon(it().key)
        }
        richAudienceConfigProvider?.let {
            configurator.richAudience()
        }
        appMonetConfigProvider?.let {
            configurator.appMonet(it().appId)
        }
        configurator.embedded(CachedEmbeddedAdapterFactoryWrapper.INSTANCE)
        configurator.fullscreen(DfpFullscreenAdapterFactoryMapper(this@DfpServerConfigurationAction))
    }
}
