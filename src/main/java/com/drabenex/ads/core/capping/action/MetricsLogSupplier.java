/*
 * Builds the log text lazily: when invoked, it lists every metric in the repository of the wrapped
 * DefaultNotifyAdShown, read at call time.
 */
package com.drabenex.ads.core.capping.action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MetricsLogSupplier extends Lambda<String> implements Function0<String> {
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
