/*
 * A shared two-argument listener that ignores a ServerSupport and a readiness flag and returns
 * Unit. The casts in invoke still run, so a wrong argument type or a null flag throws.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class NoOpServerSupportListener extends Lambda implements Function2 {

    public static final NoOpServerSupportListener INSTANCE = new NoOpServerSupportListener();

    NoOpServerSupportListener() {
        super(2);
    }

    @Override
    public Object invoke(Object serverSupport, Object ready) {
        accept((ServerSupport) serverSupport, (Boolean) ready);
        return Unit.INSTANCE;
    }

    public void accept(ServerSupport serverSupport, boolean ready) {
    }

}
