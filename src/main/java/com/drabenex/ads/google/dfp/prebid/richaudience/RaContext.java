/*
 * Builds a request-provider factory for each ad format, each with its own provider id and
 * configurator key. The display formats use fixed sizes, 320x50 for the banner and 320x480 for the
 * interstitial, while the two video formats take no size.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import com.drabenex.ads.google.dfp.prebid.DfpRequestProviderFactory;

public final class RaContext {

    public static final RaContext INSTANCE = new RaContext();

    private RaContext() {
    }

    /**
     * Returns a new factory on every call.
     */
    public final DfpRequestProviderFactory createBannerFactory(RichAudienceConfiguration configuration, Context context) {
        return new RaDisplayRequestProviderFactory("ra_ban",
            RAConfigurator.Companion.forBanner(), context, 320, 50);
    }

    public final DfpRequestProviderFactory createInterstitialFactory(RichAudienceConfiguration configuration,
            Context context) {
        return new RaDisplayRequestProviderFactory("ra_int",
            RAConfigurator.Companion.forInterstitial(), context, 320, 480);
    }

    public final DfpRequestProviderFactory createInterstitialVideoFactory(RichAudienceConfiguration configuration,
            Context context) {
        return new RaVideoRequestProviderFactory("ra_int_vid",
            RAConfigurator.Companion.forInterstitialVideo(), context);
    }

    public final DfpRequestProviderFactory createVideoFactory(RichAudienceConfiguration configuration, Context context) {
        return new RaVideoRequestProviderFactory("ra_vid",
            RAConfigurator.Companion.forVideo(), context);
    }
}
