/*
 * Holds the extra-parameter keys whose presence in an AdAdapterConfiguration turns on the AppMonet
 * banner and interstitial providers.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

public final class AppMonetConfigurationExtras {
    public static final String APPMONET_BANNER_ENABLED = "appmonet_banner_enabled";
    public static final String APPMONET_ITT_ENABLED = "appmonet_itt_enabled";
    public static final AppMonetConfigurationExtras INSTANCE = new AppMonetConfigurationExtras();

    private AppMonetConfigurationExtras() {
    }
}
