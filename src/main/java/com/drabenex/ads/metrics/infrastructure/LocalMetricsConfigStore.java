/*
 * Keeps the metrics client config in local storage as the representation type, converting on each
 * read and write through MetricsConfigClientKt; neither method suspends.
 */
package com.drabenex.ads.metrics.infrastructure;

import com.drabenex.ads.metrics.domain.MetricsClientConfig;
import com.drabenex.ads.metrics.domain.MetricsConfigStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LocalMetricsConfigStore implements MetricsConfigStore {
    private final StoreWrapper<MetricsClientConfigRepresentation> store;

    public LocalMetricsConfigStore(StoreWrapper<MetricsClientConfigRepresentation> store) {
        this.store = store;
    }

    @Override
    public Object get(Continuation<? super MetricsClientConfig> continuation) {
        MetricsClientConfigRepresentation representation = store.get();
        // Null when nothing has been stored yet.
        return representation != null ? MetricsConfigClientKt.toMetricsConfig(representation) : null;
    }

    @Override
    public Object put(MetricsClientConfig metricsClientConfig, Continuation<? super Unit> continuation) {
        // toResponse writes a ttl of 60000, so a config read back after put carries that ttl
        // whatever was passed in.
        store.put(MetricsConfigClientKt.toResponse(metricsClientConfig));
        return Unit.INSTANCE;
    }
}
