package com.drabenex.ads.core.config;

import com.drabenex.ads.core.config.domain.AdServer;

import j.f.a.l_2;
import j.f.b.m_2;

final class AdServerSelector extends m_2<AdServer> implements l_2<ServerSupport, AdServer> {

    public static final AdServerSelector INSTANCE = new AdServerSelector();

    AdServerSelector() {
        super(1);
    }

    @Override
    public AdServer invoke(ServerSupport serverSupport) {
        // When the results are collected into a set, supports sharing an ad server yield one
        // entry.
        return serverSupport.getAdServer();
    }

}
