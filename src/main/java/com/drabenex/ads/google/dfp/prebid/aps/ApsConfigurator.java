/*
 * Ties one extra-param key to an ad format and reads that key from an AdAdapterConfiguration. If
 * the key is present, the provider is enabled, and the key's value is the slot id sent with the
 * bid.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;

public final class ApsConfigurator {
    private final String slotIdParam;

    public ApsConfigurator(String slotIdParam) {
        this.slotIdParam = slotIdParam;
    }

    /**
     * Uses the required-param lookup, so isEnabledFor must be true first, or the missing key
     * reaches getRequiredExtraParam.
     */
    public final String getSlotIdFor(AdAdapterConfiguration adAdapterConfiguration) {
        return adAdapterConfiguration.getRequiredExtraParam(this.slotIdParam);
    }

    public final boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        return adAdapterConfiguration.containsExtraParam(this.slotIdParam);
    }

    /**
     * Companion in Kotlin style with one factory per ad format. Each factory returns a new
     * configurator bound to its key in ApsConfigurationExtras, so the providers never share an
     * instance.
     */
    public static final class Companion {

        private Companion() {
        }

        public final ApsConfigurator forInterstitial() {
            return new ApsConfigurator(ApsConfigurationExtras.INTERSTITIAL_SLOT_ID);
        }

        public final ApsConfigurator forInterstitialVideo() {
            return new ApsConfigurator(ApsConfigurationExtras.INTERSTITIAL_VIDEO_SLOT_ID);
        }

        public final ApsConfigurator forVideo() {
            return new ApsConfigurator(ApsConfigurationExtras.VIDEO_SLOT_ID);
        }

        public final ApsConfigurator forBanner() {
            return new ApsConfigurator(ApsConfigurationExtras.BANNER_SLOT_ID);
        }
    }

    public static final Companion Companion = new Companion();
}
