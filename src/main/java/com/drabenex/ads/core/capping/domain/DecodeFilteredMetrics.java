package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Decodes the j() value of entries that passed the key filter. The key is not consulted again
 * here.
 */
final class DecodeFilteredMetrics extends Lambda implements Function1 {
    final DefaultAdDisplayMetricsRepository repository;

    public final AdDisplayMetrics invoke(kotlin.Pair<String, String> it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
        String json = it.getSecond();
        return this.repository.adDisplayMetricsCodec.decode(json);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((kotlin.Pair) o);
    }


    DecodeFilteredMetrics(DefaultAdDisplayMetricsRepository repository) {
        super(1);
        this.repository = repository;
    }
}
