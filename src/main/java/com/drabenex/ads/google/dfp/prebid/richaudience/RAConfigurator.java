/*
 * Uses a single extra-parameter key to decide whether the bidder applies to an adapter
 * configuration and which gateway configuration it uses. The companion factories choose the key
 * for each ad format.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;

public final class RAConfigurator {

    public static final Companion Companion = new Companion(null);

    /**
     * The key looked up in the adapter configuration's extra parameters.
     */
    private final String pidParam;

    public RAConfigurator(String pidParam) {
        this.pidParam = pidParam;
    }

    /**
     * Reads the same key that isEnabledFor checks, but as a required value, so call this only for
     * configurations where isEnabledFor is true.
     */
    public final GatewayConfiguration buildGatewayConfigurationFor(AdAdapterConfiguration adAdapterConfiguration) {
        return new GatewayConfiguration(adAdapterConfiguration.getRequiredExtraParam(pidParam));
    }

    public final boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        return adAdapterConfiguration.containsExtraParam(pidParam);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each factory returns a new configurator bound to one key from RaConfigurationExtras.
         */
        public final RAConfigurator forBanner() {
            return new RAConfigurator(RaConfigurationExtras.BANNER_PID);
        }

        public final RAConfigurator forInterstitial() {
            return new RAConfigurator(RaConfigurationExtras.INTERSTITIAL_PID);
        }

        public final RAConfigurator forInterstitialVideo() {
            return new RAConfigurator(RaConfigurationExtras.INTERSTITIAL_VIDEO_PID);
        }

        public final RAConfigurator forVideo() {
            return new RAConfigurator(RaConfigurationExtras.VIDEO_PID);
        }

        /**
         * Lets the Companion field pass a null marker; it simply delegates to the private
         * constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
