/*
 * Stand-in for the AppMonet bidder SDK (com.monet.bidder; no registry serves it). Plain stand-in:
 * no bidder is reachable from it, so addBids hands the request back without bids. Members
 * written from the callers in the project.
 */
package com.monet.bidder;

public final class AppMonetConfiguration {
    private final String applicationId;
    private final boolean disableBannerListener;

    private AppMonetConfiguration(String applicationId, boolean disableBannerListener) {
        this.applicationId = applicationId;
        this.disableBannerListener = disableBannerListener;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public static final class Builder {
        private String applicationId;
        private boolean disableBannerListener;

        public Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder disableBannerListener(boolean disable) {
            this.disableBannerListener = disable;
            return this;
        }

        public AppMonetConfiguration build() {
            return new AppMonetConfiguration(applicationId, disableBannerListener);
        }
    }
}
