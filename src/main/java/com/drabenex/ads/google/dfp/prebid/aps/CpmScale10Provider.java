/*
 * Supplies the number 10 after passing it through the shared setCpmScale conversion helper, from
 * one shared stateless instance.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import com.drabenex.ads.google.dfp.prebid.CpmConversionsKt;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CpmScale10Provider extends Lambda<BigDecimal> implements Function0<BigDecimal> {
    public static final CpmScale10Provider instance = new CpmScale10Provider();

    public final BigDecimal invoke() {
        BigDecimal valueOf = BigDecimal.valueOf(10);
        Intrinsics.checkExpressionValueIsNotNull(valueOf, "BigDecimal.valueOf(10)");
        // Each call creates the BigDecimal and runs the conversion again, so nothing is cached
        // between calls.
        return CpmConversionsKt.setCpmScale(valueOf);
    }

    CpmScale10Provider() {
        super(0);
    }
}
