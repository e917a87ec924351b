/*
 * Produces a log line naming the gateway configuration in use when invoked. Its text comes from
 * the configuration's string form.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GatewayConfigurationLogMessage extends Lambda<String> implements Function0<String> {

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
