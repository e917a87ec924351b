/*
 * Factory for video interstitials. It reuses ApsVideoRequestProvider with id aps_int_vid and the
 * interstitial video slot key. Building it starts the SDK through the superclass.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

public final class ApsVideoInterstitialRequestProviderFactory extends ApsRequestProviderFactory implements DfpRequestProviderFactory {
    private final ApsDfpConfiguration apsDfpConfiguration;

    public ApsVideoInterstitialRequestProviderFactory(ApsDfpConfiguration apsDfpConfiguration, boolean isDebugBuild, Context context) {
        super(apsDfpConfiguration, isDebugBuild, context);
        this.apsDfpConfiguration = apsDfpConfiguration;
    }

    @Override
    public DfpRequestProvider create() {
        return new ApsVideoRequestProvider(this.apsDfpConfiguration, "aps_int_vid", ApsConfigurator.Companion.forInterstitialVideo());
    }
}
