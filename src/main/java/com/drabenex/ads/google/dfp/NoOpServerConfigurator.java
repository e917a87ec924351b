package com.drabenex.ads.google.dfp;

import j.t;

/**
 * Used when the defaults mask has bit 8 set. It leaves every partner unset, so each provider list
 * holds only the default provider.
 */
final class NoOpServerConfigurator extends j.f.b.m_2 implements j.f.a.l_2 {
    public static final NoOpServerConfigurator instance = new NoOpServerConfigurator();

    public final void configure(DfpServerConfigurator $receiver) {
        j.f.b.l_2.b($receiver, "$receiver");
    }

    NoOpServerConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object configurator) {
        this.configure((DfpServerConfigurator) configurator);
        return t.a;
    }
}
