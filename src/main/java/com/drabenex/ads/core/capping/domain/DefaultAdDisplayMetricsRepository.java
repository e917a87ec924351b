package com.drabenex.ads.core.capping.domain;

import j.f.b.l_2;
import j.l.i_2;

import java.util.List;
import java.util.Set;

/**
 * Stores each AdDisplayMetrics encoded as a string under a key built from its trigger set. Metrics
 * with the same triggers overwrite each other.
 */
public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
    private final SimpleStore simpleStore;
    final AdDisplayMetricsCodec adDisplayMetricsCodec;

    /**
     * store, removeFor and findFor all use this key, so metrics can only be reached through the
     * trigger set they were stored with.
     */
    private String buildKey(Set<String> triggers) {
        return j.a.l_2.a(j.a.l_2.f(triggers), "|", null, null, 0, null, null, 62, null);
    }

    @Override
    public void store(AdDisplayMetrics metrics) {
        l_2.b(metrics, "metrics");

        this.simpleStore.set(this.buildKey(metrics.getTriggers()),
            this.adDisplayMetricsCodec.encode(metrics));
    }

    @Override
    public void update(List<AdDisplayMetrics> displayMetrics) {
        l_2.b(displayMetrics, "displayMetrics");

        for(final AdDisplayMetrics displayMetric : displayMetrics){
            simpleStore.set(buildKey(displayMetric.getTriggers()), adDisplayMetricsCodec.encode(displayMetric));
        }
    }

    @Override
    public void removeFor(Set<String> adTypes) {
        l_2.b(adTypes, "adTypes");

        this.simpleStore.remove(this.buildKey(adTypes));
    }

    @Override
    public AdDisplayMetrics findFor(Set<String> adTypes) {
        l_2.b(adTypes, "adTypes");

        String json = this.simpleStore.get(this.buildKey(adTypes));

        // Null when nothing is stored for these triggers.
        return json != null ? this.adDisplayMetricsCodec.decode(json) : null;
    }

    @Override
    public List<AdDisplayMetrics> findAllBy(String adType) {
        l_2.b(adType, "adType");

        // Entries are filtered on their key before decoding, so only entries that pass
        // ContainsKeyFilter are decoded.
        return i_2.b(i_2.b(i_2.a(j.a.l_2.a((Iterable) this.simpleStore.getAll()), new ContainsKeyFilter(adType)), new DecodeFilteredMetrics(this)));
    }

    @Override
    public List<AdDisplayMetrics> findAll() {
        // Every entry in the store is passed to decode, so anything else kept in the same
        // SimpleStore is decoded as metrics too.
        return i_2.b(i_2.b(j.a.l_2.a((Iterable) this.simpleStore.getAll()), new DecodeAllMetrics(this)));
    }

    public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
        l_2.b(simpleStore, "simpleStore");
        l_2.b(adDisplayMetricsCodec, "adDisplayMetricsCodec");
        this.simpleStore = simpleStore;
        this.adDisplayMetricsCodec = adDisplayMetricsCodec;
    }
}
