package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkState;
import com.drabenex.ads.core.space.AdNetworkStatus;

import j.f.a.l_2;
import j.f.b.m_2;

final class AdNetworkStateFilter extends m_2 implements l_2 {
    final AdNetworkState state;

    public final boolean matchesState(final AdNetworkStatus it) {
        // The comparison uses ==, so a null state matches only statuses whose state is also null.
        return it.getState() == state;
    }

    @Override
    public Object invoke(Object p1) {
        return Boolean.valueOf(matchesState((AdNetworkStatus)p1));
    }

    AdNetworkStateFilter(final AdNetworkState state) {
        super(1);
        this.state = state;
    }
}
