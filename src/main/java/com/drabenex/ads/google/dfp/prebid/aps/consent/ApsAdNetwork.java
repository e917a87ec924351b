/*
 * Describes one ad network to the consent code with a fixed display name and privacy-policy link,
 * both set at construction and never changed.
 */
package com.drabenex.ads.google.dfp.prebid.aps.consent;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;

public final class ApsAdNetwork implements AdNetwork {
    private final String name = "Amazon Publisher Services";
    private final String privacyPolicyUrl = "https://aps.amazon.com/aps/privacy-policy/";

    public String getName() {
        return this.name;
    }

    public String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }
}
