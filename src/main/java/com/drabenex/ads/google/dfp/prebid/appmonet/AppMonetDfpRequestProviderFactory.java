package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import j.f.b.l_2;

public final class AppMonetDfpRequestProviderFactory extends AppMonetRequestProviderFactory implements DfpRequestProviderFactory {
    @Override
    public DfpRequestProvider create() {
        return new AppMonetBannerRequestProvider(getConfiguration().getTimeout());
    }

    public AppMonetDfpRequestProviderFactory(AppMonetDFPConfiguration appMonetDFPConfiguration, Context context) {
        // The superclass constructor initialises AppMonet before the l_2 calls run.
        super(appMonetDFPConfiguration, context);
        l_2.b(appMonetDFPConfiguration, "configuration");
        l_2.b(context, "context");
    }
}
