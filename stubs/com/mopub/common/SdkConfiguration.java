/*
 * Stand-in for the MoPub SDK 5.10 (com.mopub:mopub-sdk). Plain stand-in: no ad network is
 * reachable from it, so every banner and interstitial load fails with NO_FILL (on the main
 * thread) and nothing is shown. Members written from the callers in the project.
 */
package com.mopub.common;

public class SdkConfiguration {
    private final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
