/*
 * Stand-in for the Amazon Publisher Services (APS/DTB) SDK, com.amazon.android:aps-sdk (no
 * registry serves it). Plain stand-in: no bidder is reachable from it, so every bid request
 * fails with "no fill" on the main thread. Members written from the callers in the project.
 */
package com.amazon.device.ads;

import android.content.Context;

/** The SDK's settings: the app key, logging, testing, MRAID policy and consent. */
public final class AdRegistration {
    public enum ConsentStatus { EXPLICIT_YES, EXPLICIT_NO, UNKNOWN, CONSENT_NOT_DEFINED }

    public enum CMPFlavor { CMP_NOT_DEFINED, ADMOB_CMP, MOPUB_CMP }

    private static AdRegistration instance;
    private static boolean logging;
    private static boolean testing;
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.AUTO_DETECT;
    private static CMPFlavor cmpFlavor = CMPFlavor.CMP_NOT_DEFINED;
    private static ConsentStatus consentStatus = ConsentStatus.CONSENT_NOT_DEFINED;

    private final String appKey;

    private AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) instance = new AdRegistration(appKey);
        return instance;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static void setCMPFlavor(CMPFlavor flavor) {
        cmpFlavor = flavor;
    }

    public static void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }

    public static ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
