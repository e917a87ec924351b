package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import j.f.b.l_2;

public final class AppMonetInterstitialRequestProviderFactory extends AppMonetRequestProviderFactory implements DfpRequestProviderFactory {
    @Override
    public DfpRequestProvider create() {
        // Each call returns a new interstitial provider.
        return new AppMonetInterstitialRequestProvider(getConfiguration().getTimeout());
    }

    public AppMonetInterstitialRequestProviderFactory(AppMonetDFPConfiguration appMonetDFPConfiguration, Context context) {
        super(appMonetDFPConfiguration, context);
        l_2.b(appMonetDFPConfiguration, "configuration");
        l_2.b(context, "context");
    }
}
