package com.drabenex.ads.core.space.domain.tracking;

import com.drabenex.ads.core.space.AdNetworkStatus;

import j.f.a.l_2;
import j.f.b.m_2;

/**
 * Has no state, so the single INSTANCE is shared by every namesWithState call.
 */
final class AdNetworkNameMapper extends m_2<String> implements l_2<AdNetworkStatus, String> {
    public static final AdNetworkNameMapper INSTANCE = new AdNetworkNameMapper();

    @Override
    public final String invoke(final AdNetworkStatus it) {
        return it.getName();
    }

    AdNetworkNameMapper() {
        super(1);
    }
}
