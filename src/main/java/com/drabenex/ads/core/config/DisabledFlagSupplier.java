/*
 * A shared zero-argument supplier that always yields false. invoke boxes the constant from
 * invokeAsBoolean for callers that use the generic Function0 interface.
 */
package com.drabenex.ads.core.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisabledFlagSupplier extends Lambda implements Function0 {

    public static final DisabledFlagSupplier INSTANCE = new DisabledFlagSupplier();

    DisabledFlagSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(invokeAsBoolean());
    }

    public boolean invokeAsBoolean() {
        return false;
    }

}
