/*
 * Describes the Fyber ad network by a fixed name and privacy policy link, and as a ConsentAware
 * network forwards the personalized-ads choice to the Fyber SDK.
 */
package com.drabenex.xads.vendor.fyber;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.ConsentAware;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class FyberAdNetwork implements AdNetwork, ConsentAware {

    private final String name = "Fyber";
    private final String privacyPolicyUrl = "https://www.fyber.com/privacy-policy/";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    @Override
    public void setPersonalizedAdsAllowed(boolean isPersonalized) {
        // A static call on InneractiveAdManager, so no context or instance is needed; the boolean
        // becomes the GDPR consent flag.
        InneractiveAdManager.setGdprConsent(isPersonalized);
    }
}
