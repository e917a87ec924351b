/*
 * Describes the AdColony ad network by a fixed display name and privacy policy link, and as a
 * ConsentAware network passes the user's personalized-ads choice on to AdColony's app options.
 */
package com.drabenex.xads.vendor.adcolony;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;
import com.drabenex.ads.core.consent.networks.entities.ConsentAware;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;

public final class AdColonyAdNetwork implements AdNetwork, ConsentAware {
    private final String name = "AdColony";
    private final String privacyPolicyUrl = "https://www.adcolony.com/privacy-policy/";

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
        // The options object comes from the AdColony mediation adapter; applyConsent sets the GDPR
        // consent string to "1" or "0" and always marks GDPR as required, so false sends an
        // explicit refusal.
        AdColonyAdNetworkKt.applyConsent(AdColonyMediationAdapter.getAppOptions(), isPersonalized);
    }
}
