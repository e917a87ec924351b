/*
 * Reads the stored consent string once at construction. It keeps a URL-safe Base64 decoding only
 * when the string is longer than one character and is not the Nil default; toString returns the
 * raw string.
 */
package com.bravotra.android.core.consent;

import android.content.Context;
import android.util.Base64;

public class ConsentData {

    private final String consentString;
    private final byte[] decodedConsent;
    public ConsentData(Context context) {
        consentString = ConsentPreferences.getConsentString(context);
        if (consentString.length() > 1 && !consentString.equalsIgnoreCase("Nil"))
            decodedConsent = Base64.decode(consentString, Base64.URL_SAFE);
        else decodedConsent = null;
    }
    @Override
    public String toString() {
        return consentString;
    }
}
