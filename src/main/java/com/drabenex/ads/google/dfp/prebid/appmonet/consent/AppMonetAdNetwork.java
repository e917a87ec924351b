/*
 * Describes one ad network to the consent layer as an AdNetwork. Its name and privacy-policy link
 * are fixed in the constructor and are only read afterwards, so every instance reports the same
 * values.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet.consent;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;

public final class AppMonetAdNetwork implements AdNetwork {

    private final String networkName;
    private final String privacyPolicyUrl;

    public AppMonetAdNetwork() {
        this.networkName = "AppMonet";
        this.privacyPolicyUrl = "https://appmonet.com/privacy-policy/";
    }

    @Override
    public String getName() {
        return networkName;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
