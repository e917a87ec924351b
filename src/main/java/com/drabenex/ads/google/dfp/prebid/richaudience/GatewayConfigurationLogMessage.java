package com.drabenex.ads.google.dfp.prebid.richaudience;

import j.f.a.a_2;
import j.f.b.m_2;

/**
 * Lazy log text; the configuration is turned into a string only when invoked.
 */
final class GatewayConfigurationLogMessage extends m_2<String> implements a_2<String> {

    final GatewayConfiguration configuration;

    @Override
    public final String invoke() {
        return "Using gateway for " + this.configuration;
    }

    GatewayConfigurationLogMessage(GatewayConfiguration configuration) {
        super(0);
        this.configuration = configuration;
    }
}
