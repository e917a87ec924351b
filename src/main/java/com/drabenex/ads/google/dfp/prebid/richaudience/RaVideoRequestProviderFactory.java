/*
 * Creates RaRequestProvider instances for video ads. The provider id, the configurator and one
 * VideoGatewayFactory built from the context are shared by every provider that create returns.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import kotlin.jvm.functions.Function1;

public final class RaVideoRequestProviderFactory implements DfpRequestProviderFactory {

    private final String providerId;
    private final RAConfigurator configurator;
    private final Function1<GatewayConfiguration, ApiGateway> gatewayFactory;

    public RaVideoRequestProviderFactory(String providerId, RAConfigurator configurator,
                                         Context context) {
        this.providerId = providerId;
        this.configurator = configurator;
        // Built once here, so all providers from this factory use the same gateway factory and
        // context.
        this.gatewayFactory = new VideoGatewayFactory(context);
    }

    @Override
    public RaRequestProvider create() {
        // Every call returns a new provider. The targeting pair given here is what distinguishes
        // these providers as the video bidder.
        return new RaRequestProvider(this.providerId, this.configurator, this.gatewayFactory,
                                     new TargetingConfiguration("hb_bidder", "rich_audience_video"));
    }
}
