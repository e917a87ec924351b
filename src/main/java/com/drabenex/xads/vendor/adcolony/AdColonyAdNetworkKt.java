package com.drabenex.xads.vendor.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

/**
 * Holds the consent helper that AdColonyAdNetwork calls with the adapter's app options.
 */
public final class AdColonyAdNetworkKt {
    // Stores the consent as "1"/"0" and marks consent as required
    static final void applyConsent(AdColonyAppOptions appOptions, boolean isPersonalized) {
        appOptions.setGDPRConsentString(isPersonalized ? "1" : "0");
        appOptions.setGDPRRequired(true);
    }
}
