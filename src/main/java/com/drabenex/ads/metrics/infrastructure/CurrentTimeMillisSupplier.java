/*
 * Kotlin zero-argument function that returns the current wall-clock time as epoch milliseconds
 * from threetenbp's Instant; the shared INSTANCE can be passed wherever a time-source function is
 * expected.
 */
package com.drabenex.ads.metrics.infrastructure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Instant;

final class CurrentTimeMillisSupplier extends Lambda<Long> implements Function0<Long> {
    public static final CurrentTimeMillisSupplier INSTANCE = new CurrentTimeMillisSupplier();

    @Override
    public Long invoke() {
        return Long.valueOf(currentTimeMillis());
    }

    public final long currentTimeMillis() {
        Instant now = Instant.now();
        return now.toEpochMilli();
    }

    CurrentTimeMillisSupplier() {
        super(0);
    }
}
