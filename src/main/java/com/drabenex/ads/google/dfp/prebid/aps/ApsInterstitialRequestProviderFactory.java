/*
 * Factory for interstitial providers. Building the factory starts the ad SDK and applies consent
 * through the superclass. Each create call returns a new ApsInterstitialRequestProvider that uses
 * the stored configuration.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

public final class ApsInterstitialRequestProviderFactory extends ApsRequestProviderFactory implements DfpRequestProviderFactory {
    private final ApsDfpConfiguration apsDfpConfiguration;

    public ApsInterstitialRequestProviderFactory(ApsDfpConfiguration apsDfpConfiguration, boolean isDebugBuild, Context context) {
        super(apsDfpConfiguration, isDebugBuild, context);
        this.apsDfpConfiguration = apsDfpConfiguration;
    }

    @Override
    public DfpRequestProvider create() {
        return new ApsInterstitialRequestProvider(this.apsDfpConfiguration);
    }
}
