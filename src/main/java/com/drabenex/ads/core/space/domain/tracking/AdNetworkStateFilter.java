/*
 * Predicate that keeps only the ad network statuses whose state equals the state given at
 * construction; each call to namesWithState builds one for the state it asks about.
 */
package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AdNetworkStateFilter extends Lambda implements Function1 {
    final AdNetworkState state;

    public final boolean matchesState(final AdNetworkStatus status) {
        return status.getState() == state;
    }

    @Override
    public Object invoke(Object status) {
        // Boxes the result because the raw Function1 contract returns Object; the argument must be
        // an AdNetworkStatus or the cast fails.
        return Boolean.valueOf(matchesState((AdNetworkStatus)status));
    }

    AdNetworkStateFilter(final AdNetworkState state) {
        super(1);
        this.state = state;
    }
}
