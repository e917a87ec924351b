/*
 * Factory for AppMonet banner providers: constructing it initialises the AppMonet SDK through the
 * base class, and each create call returns a new AppMonetBannerRequestProvider that carries the
 * configured timeout.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProvider;
import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AppMonetDfpRequestProviderFactory extends AppMonetRequestProviderFactory implements DfpRequestProviderFactory {
    @Override
    public DfpRequestProvider create() {
        // getConfiguration is usable here because the base constructor stored the configuration
        // before create can be called.
        return new AppMonetBannerRequestProvider(getConfiguration().getTimeout());
    }

    public AppMonetDfpRequestProviderFactory(AppMonetDFPConfiguration appMonetDFPConfiguration, Context context) {
        // The superclass constructor initialises AppMonet before the checkParameterIsNotNull calls
        // run.
        super(appMonetDFPConfiguration, context);
        Intrinsics.checkParameterIsNotNull(appMonetDFPConfiguration, "configuration");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
