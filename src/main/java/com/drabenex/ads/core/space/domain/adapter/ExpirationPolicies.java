package com.drabenex.ads.core.space.domain.adapter;

/** The expiration policies of cached adapters. */
public final class ExpirationPolicies {
    private ExpirationPolicies() {
    }

    /** A cached adapter is kept for ever. */
    public static ExpirationPolicy never() {
        return new NeverExpirationPolicy();
    }

    /** A new adapter is made for each request. */
    public static ExpirationPolicy always() {
        return new AlwaysExpirationPolicy();
    }

    /** A cached adapter is replaced once it has completed this many ads. */
    public static ExpirationPolicy byCompletedAd(int threshold) {
        return new CompletedAdCountExpirationPolicy(threshold);
    }
}
