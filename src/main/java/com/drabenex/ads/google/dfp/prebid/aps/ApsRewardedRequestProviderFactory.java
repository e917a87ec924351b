/*
 * Factory for rewarded ads. Building it starts the SDK through the superclass. Each create call
 * returns a video provider with id aps_vid, bound to the video slot key.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

public final class ApsRewardedRequestProviderFactory extends ApsRequestProviderFactory implements DfpRequestProviderFactory {
    private final ApsDfpConfiguration apsDfpConfiguration;

    public ApsRewardedRequestProviderFactory(ApsDfpConfiguration apsDfpConfiguration, boolean isDebugBuild, Context context) {
        super(apsDfpConfiguration, isDebugBuild, context);
        this.apsDfpConfiguration = apsDfpConfiguration;
    }

    @Override
    public DfpRequestProvider create() {
        return new ApsVideoRequestProvider(this.apsDfpConfiguration, "aps_vid", ApsConfigurator.Companion.forVideo());
    }
}
