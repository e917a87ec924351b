/*
 * Expires a cached adapter once its SHOW and FAILED_SHOW count reaches threshold; with a threshold
 * of 2, the second counted event expires it.
 */
package com.drabenex.ads.core.space.domain.adapter;

public final class CompletedAdCountExpirationPolicy implements ExpirationPolicy {
    final int threshold;

    @Override
    public boolean isExpired(CachedAdAdapter adapter) {
        return adapter.getEventCounter() >= threshold;
    }

    CompletedAdCountExpirationPolicy(int threshold) {
        this.threshold = threshold;
    }
}
