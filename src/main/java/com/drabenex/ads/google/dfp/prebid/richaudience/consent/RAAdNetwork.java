/*
 * Describes one ad network to the consent code, exposing a fixed display name and a privacy policy
 * address through the AdNetwork interface.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.consent;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;

public final class RAAdNetwork implements AdNetwork {

    private final String name = "Rich Audience";
    private final String privacyPolicyUrl = "https://richaudience.com/en/privacy/";

    public RAAdNetwork() {
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }
}
