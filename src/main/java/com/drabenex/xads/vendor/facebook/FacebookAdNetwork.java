/*
 * Describes the Facebook ad network by a fixed name and privacy policy link; it does not implement
 * ConsentAware, so it takes no consent setting.
 */
package com.drabenex.xads.vendor.facebook;

import com.drabenex.ads.core.consent.networks.entities.AdNetwork;

public final class FacebookAdNetwork implements AdNetwork {
    private final String name = "Facebook";
    private final String privacyPolicyUrl = "https://www.facebook.com/about/privacy";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }
}
