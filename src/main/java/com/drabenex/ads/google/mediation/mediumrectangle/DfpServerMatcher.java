/*
 * Function that reports whether an ad server name matches the dfp server, using AdServer's
 * isEquals.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DfpServerMatcher extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final DfpServerMatcher INSTANCE = new DfpServerMatcher();

    DfpServerMatcher() {
        // The 1 passed to Lambda is its arity, matching the single String parameter of invoke.
        super(1);
    }

    @Override
    public Boolean invoke(String name) {
        return AdServer.dfp.isEquals(name);
    }
}
