package com.drabenex.ads.core.capping.domain;

import j.f.a.l_2;
import j.f.b.m_2;

/**
 * Turns a stored entry into metrics by decoding its j() value. The entry's key plays no part.
 */
final class DecodeAllMetrics extends m_2 implements l_2 {
    final DefaultAdDisplayMetricsRepository repository;

    public final AdDisplayMetrics invoke(j.l_2<String, String> it) {
        j.f.b.l_2.b(it, "<name for destructuring parameter 0>");
        String json = (String)it.j();
        return this.repository.adDisplayMetricsCodec.decode(json);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((j.l_2) o);
    }


    DecodeAllMetrics(DefaultAdDisplayMetricsRepository repository) {
        super(1);
        this.repository = repository;
    }
}
