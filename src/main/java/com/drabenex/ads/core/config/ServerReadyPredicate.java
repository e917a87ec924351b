package com.drabenex.ads.core.config;

import j.f.a.l_2;
import j.f.b.m_2;

final class ServerReadyPredicate extends m_2 implements l_2 {

    public static final ServerReadyPredicate INSTANCE = new ServerReadyPredicate();

    ServerReadyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return Boolean.valueOf(isServerReady((ServerSupport) o));
    }

    /**
     * Only ready servers pass; this filters the supported servers before their ad servers are
     * listed.
     */
    public boolean isServerReady(ServerSupport it) {
        return it.isReady();
    }

}
