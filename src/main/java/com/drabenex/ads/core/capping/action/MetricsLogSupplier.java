package com.drabenex.ads.core.capping.action;

import j.f.a.a_2;
import j.f.b.m_2;

/**
 * Reads every stored metric each time invoke runs, so the text reflects the store at that moment.
 */
final class MetricsLogSupplier extends m_2<String> implements a_2<String> {
    final DefaultNotifyAdShown shown;

    @Override
    public final String invoke() {
        return "Metrics after notify: " + shown.adDisplayMetricsRepository.findAll();
    }


    MetricsLogSupplier(DefaultNotifyAdShown shown) {
        super(0);
        this.shown = shown;
    }
}
