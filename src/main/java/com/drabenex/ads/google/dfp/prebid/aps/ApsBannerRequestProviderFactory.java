/*
 * Factory for banner providers. The inherited constructor starts the ad SDK and applies consent
 * before the configuration field is stored. Each create call returns a new provider that shares
 * that one configuration.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

public final class ApsBannerRequestProviderFactory extends ApsRequestProviderFactory implements DfpRequestProviderFactory {
    private final ApsDfpConfiguration apsDfpConfiguration;

    public ApsBannerRequestProviderFactory(ApsDfpConfiguration apsDfpConfiguration, boolean isDebugBuild, Context context) {
        super(apsDfpConfiguration, isDebugBuild, context);
        this.apsDfpConfiguration = apsDfpConfiguration;
    }

    @Override
    public DfpRequestProvider create() {
        return new ApsBannerRequestProvider(this.apsDfpConfiguration);
    }
}
