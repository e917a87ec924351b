/*
 * Stand-in for the AdColony mediation adapter of Google Mobile Ads (not served here): it holds
 * the AdColony app options the adapter would start AdColony with.
 */
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
