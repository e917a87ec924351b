/*
 * Maps one store entry to metrics by decoding its value with the repository's codec. The key is
 * ignored. findAll applies it to every stored entry.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DecodeAllMetrics extends Lambda implements Function1 {
    final DefaultAdDisplayMetricsRepository repository;

    public final AdDisplayMetrics invoke(kotlin.Pair<String, String> entry) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(entry, "<name for destructuring parameter 0>");
        // Only the value half of the pair holds the encoded metrics.
        String json = entry.getSecond();
        return this.repository.adDisplayMetricsCodec.decode(json);
    }

    @Override
    public Object invoke(Object entry) {
        return invoke((kotlin.Pair) entry);
    }


    DecodeAllMetrics(DefaultAdDisplayMetricsRepository repository) {
        super(1);
        this.repository = repository;
    }
}
