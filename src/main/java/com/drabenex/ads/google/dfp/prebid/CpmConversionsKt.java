/*
 * Converts bid price text into BigDecimal CPM values fixed at two decimal places by truncating
 * rather than rounding, so every non-null CPM returned here has scale 2.
 */
package com.drabenex.ads.google.dfp.prebid;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CpmConversionsKt {
    /**
     * DOWN cuts toward zero, so 0.999 becomes 0.99 and a negative value such as -1.239 becomes
     * -1.23.
     */
    private static final RoundingMode roundingMode =RoundingMode.DOWN;

    /**
     * Returns null when toBigDecimalOrNull yields null. Otherwise the result is truncated to cents,
     * so "1.239" gives 1.23.
     */
    public static final BigDecimal toCpm(String value) {
        Intrinsics.checkParameterIsNotNull(value, "$this$toCpm");
        BigDecimal toBigDecimalOrNull = StringsKt.toBigDecimalOrNull(value);
        if (toBigDecimalOrNull != null) {
            return setCpmScale(toBigDecimalOrNull);
        }
        return null;
    }

    public static final BigDecimal setCpmScale(BigDecimal cpm) {
        Intrinsics.checkParameterIsNotNull(cpm, "$this$setCpmScale");
        // When the input has fewer than two decimals the scale is raised instead, padding zeros
        // with no loss, so 5 becomes 5.00.
        BigDecimal scaled = cpm.setScale(2, roundingMode);
        Intrinsics.checkExpressionValueIsNotNull((Object) scaled, "this.setScale(scale, roundingMode)");
        return scaled;
    }
}
