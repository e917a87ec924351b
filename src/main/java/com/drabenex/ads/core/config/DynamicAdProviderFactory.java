package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.DynamicAdProvider;
import com.drabenex.ads.core.utils.AdsLogger;

import j.f.a.a_2;
import j.f.b.m_2;

final class DynamicAdProviderFactory extends m_2<DynamicAdProvider> implements a_2<DynamicAdProvider> {

    final AdsModule adsModule;

    DynamicAdProviderFactory(AdsModule adsModule) {
        super(0);
        this.adsModule = adsModule;
    }

    @Override
    public DynamicAdProvider invoke() {
        // An unconfigured module is only logged; the provider is still built from whatever
        // configurations and capping rules the module holds.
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
