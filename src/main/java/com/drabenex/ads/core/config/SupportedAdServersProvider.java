package com.drabenex.ads.core.config;

import com.drabenex.ads.core.config.domain.AdServer;

import j.f.a.a_2;
import j.f.b.m_2;
import j.l.i_2;

import java.util.Set;

final class SupportedAdServersProvider extends m_2<Set<? extends AdServer>> implements a_2<Set<? extends AdServer>> {

    final AdsModule adsModule;

    SupportedAdServersProvider(AdsModule adsModule) {
        super(0);
        this.adsModule = adsModule;
    }

    @Override
    public Set<AdServer> invoke() {
        // Recomputed on every call from current readiness; the set is empty when no supported
        // server is ready yet.
        return i_2.d(i_2.b(i_2.a(j.a.l_2.a((Iterable) AdsModule.access$getSupportedServers$p(adsModule)), ServerReadyPredicate.INSTANCE), AdServerSelector.INSTANCE));
    }

}
