/*
 * Standalone Kotlin lambda for the same test-server check. invoke casts its argument to String and
 * forwards it to isTestServer, whose boolean comes back boxed, so a non-String argument fails at
 * the cast.
 */
package com.drabenex.ads.testserver;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AdServerTestPredicate extends Lambda implements Function1 {
    public static final AdServerTestPredicate INSTANCE = new AdServerTestPredicate();

    AdServerTestPredicate() {
        super(1);
    }

    public final boolean isTestServer(String name) {
        // A null name throws before the comparison runs.
        Intrinsics.checkParameterIsNotNull(name, "it");
        return AdServer.test.isEquals(name);
    }

    // bridge invoke(Object)Object
    @Override
    public Object invoke(Object name) {
        return isTestServer((String) name);
    }
}
