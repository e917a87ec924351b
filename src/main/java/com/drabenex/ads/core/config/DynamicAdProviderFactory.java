/*
 * Builds a DynamicAdProvider for the given AdsModule by passing the module's ad space
 * configurations and capping rule repository to its createDynamicAdProvider, reached through
 * AdsModule's static access methods. Each invoke builds the provider anew.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.DynamicAdProvider;
import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DynamicAdProviderFactory extends Lambda<DynamicAdProvider> implements Function0<DynamicAdProvider> {

    final AdsModule adsModule;

    DynamicAdProviderFactory(AdsModule adsModule) {
        super(0);
        this.adsModule = adsModule;
    }

    @Override
    public DynamicAdProvider invoke() {
        // Configuration is not enforced here: an unconfigured module is only logged, and the
        // provider is still built from whatever state the module holds.
        if (!adsModule.moduleConfigured) {
            AdsLogger.info("AdsModule", "Ads module was not properly configured");
        }

        return AdsModule.access$createDynamicAdProvider(
                adsModule,
                AdsModule.access$getAdSpaceConfigurations$p(adsModule),
                AdsModule.access$getCappingRuleRepository$p(adsModule)
        );
    }

}
