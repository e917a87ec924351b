/*
 * Factory for display request providers, all sharing one gateway creator built from the context
 * and the ad size.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import kotlin.jvm.functions.Function1;

public final class RaDisplayRequestProviderFactory implements DfpRequestProviderFactory {

    private final String providerId;

    private final RAConfigurator configurator;

    private final Function1<GatewayConfiguration, ApiGateway> gatewayCreator;

    public RaDisplayRequestProviderFactory(String providerId, RAConfigurator configurator, Context context, int width,
            int height) {
        this.providerId = providerId;
        this.configurator = configurator;
        this.gatewayCreator =  new DisplayGatewayFactory(context, width, height);
    }

    /**
     * Each call returns a new provider with an empty gateway cache. Passing null with mask 8
     * selects the default TargetingConfiguration.
     */
    @Override
    public RaRequestProvider create() {
        return new RaRequestProvider(providerId, configurator, gatewayCreator, null, 8, null);
    }
}
