package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.DefaultServerSupportConfigurator;

/**
 * Default AdSDK configurator for test server adapters
 */
public final class DefaultTestServerConfigurator extends DefaultServerSupportConfigurator implements TestServerConfigurator {

    /**
     * Default constructor
     */
    public DefaultTestServerConfigurator() {
        // Runs on every instance, so the fullscreen setup is in place before any configurator
        // callback sees it.
        fullscreen(InterstitialBannerCacheFactory.INSTANCE);
    }
}
