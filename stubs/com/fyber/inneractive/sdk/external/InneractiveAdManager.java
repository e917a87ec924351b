/*
 * Stand-in for the Fyber Marketplace SDK (com.fyber:fairbid / inneractive; not served here): the
 * GDPR consent the consent code sets. It only keeps the value; no ad network is reached.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    private static Boolean gdprConsent;

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static Boolean getGdprConsent() {
        return gdprConsent;
    }
}
