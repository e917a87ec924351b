/*
 * Creates AppMonet interstitial providers; building the factory runs AppMonet initialisation in
 * the base constructor, and each create call returns a new AppMonetInterstitialRequestProvider
 * with the configured timeout.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppMonetInterstitialRequestProviderFactory extends AppMonetRequestProviderFactory implements DfpRequestProviderFactory {
    @Override
    public DfpRequestProvider create() {
        return new AppMonetInterstitialRequestProvider(getConfiguration().getTimeout());
    }

    public AppMonetInterstitialRequestProviderFactory(AppMonetDFPConfiguration appMonetDFPConfiguration, Context context) {
        // super must come first, so AppMonet.init has already run by the time the null checks
        // below execute.
        super(appMonetDFPConfiguration, context);
        Intrinsics.checkParameterIsNotNull(appMonetDFPConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
