/*
 * Stand-in for the AdColony SDK (com.adcolony:sdk; not served here): the app options the consent
 * code sets. It only keeps the values; no ad network is reached.
 */
package com.adcolony.sdk;

public class AdColonyAppOptions {
    private String gdprConsentString;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String consentString) {
        this.gdprConsentString = consentString;
        return this;
    }

    public String getGDPRConsentString() {
        return gdprConsentString;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        this.gdprRequired = required;
        return this;
    }

    public boolean getGDPRRequired() {
        return gdprRequired;
    }
}
