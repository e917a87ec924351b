/*
 * A predicate that reports whether a ServerSupport is ready through isReady, boxed for Function1
 * callers. SupportedAdServersProvider uses its INSTANCE to drop supports that are not ready.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ServerReadyPredicate extends Lambda implements Function1 {

    public static final ServerReadyPredicate INSTANCE = new ServerReadyPredicate();

    ServerReadyPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object serverSupport) {
        return Boolean.valueOf(isServerReady((ServerSupport) serverSupport));
    }

    public boolean isServerReady(ServerSupport serverSupport) {
        return serverSupport.isReady();
    }

}
