/*
 * Base for the ad format factories. Its constructor registers the SDK key, sets logging and
 * testing from the debug flag, and sets the MRAID policy. It then copies the current consent
 * decision into the SDK. This runs each time any subclass is built, so consent is read only at
 * that moment.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.drabenex.ads.core.consent.ConsentManager;
import com.drabenex.ads.core.consent.ConsentStatus;

public abstract class ApsRequestProviderFactory {
    public ApsRequestProviderFactory(ApsDfpConfiguration apsDfpConfiguration, boolean isDebugBuild, Context context) {
        // The application context is passed to the SDK instead of the given context, so the SDK
        // does not hold on to a shorter-lived one.
        Context applicationContext = context.getApplicationContext();
        initializeSdk(apsDfpConfiguration, applicationContext, isDebugBuild);
    }

    private final void initializeSdk(ApsDfpConfiguration apsDfpConfiguration, Context context, boolean isDebugBuild) {
        // Registration comes before the logging, testing, MRAID and consent calls that follow.
        AdRegistration.getInstance(apsDfpConfiguration.getKey(), context);
        AdRegistration.enableLogging(isDebugBuild);
        AdRegistration.enableTesting(isDebugBuild);
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.DFP);
        applyConsent();
    }

    private final void applyConsent() {
        // NotRequired is the fallback status, and in that case the SDK gets no consent call at
        // all.
        ConsentStatus consentStatus = ConsentManager.INSTANCE.getStatus(ConsentStatus.NotRequired);
        if (consentStatus != ConsentStatus.NotRequired) {
            // Only PersonalizedAds maps to EXPLICIT_YES; every other status that requires consent
            // becomes EXPLICIT_NO.
            AdRegistration.ConsentStatus applovinConsent = (consentStatus == ConsentStatus.PersonalizedAds) ? AdRegistration.ConsentStatus.EXPLICIT_YES : AdRegistration.ConsentStatus.EXPLICIT_NO;
            // The CMP flavor is set before the consent status that goes with it.
            AdRegistration.setCMPFlavor(AdRegistration.CMPFlavor.ADMOB_CMP);
            AdRegistration.setConsentStatus(applovinConsent);
        }
    }
}
