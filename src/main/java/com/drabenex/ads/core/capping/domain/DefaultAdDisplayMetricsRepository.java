/*
 * Persists display metrics in a SimpleStore as codec-encoded strings, one entry per trigger set.
 * Writes and lookups all build the same key from the triggers, so a set maps to one entry whatever
 * its iteration order. store and update overwrite, findFor decodes one entry or returns null, and
 * the two listing methods decode stored entries.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.util.List;
import java.util.Set;

public final class DefaultAdDisplayMetricsRepository implements AdDisplayMetricsRepository {
    private final SimpleStore simpleStore;
    final AdDisplayMetricsCodec adDisplayMetricsCodec;

    /**
     * Sorting makes the key independent of set order: {"video", "banner"} becomes "banner|video".
     * A limit of -1 means no truncation.
     */
    private String buildKey(Set<String> triggers) {
        return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.sorted(triggers), "|", "", "", -1, "...", null);
    }

    @Override
    public void store(AdDisplayMetrics metrics) {
        Intrinsics.checkParameterIsNotNull(metrics, "metrics");

        this.simpleStore.set(this.buildKey(metrics.getTriggers()),
            this.adDisplayMetricsCodec.encode(metrics));
    }

    /**
     * Same write as store for each item. A later item with the same trigger set overwrites an
     * earlier one.
     */
    @Override
    public void update(List<AdDisplayMetrics> displayMetrics) {
        Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");

        for(final AdDisplayMetrics displayMetric : displayMetrics){
            simpleStore.set(buildKey(displayMetric.getTriggers()), adDisplayMetricsCodec.encode(displayMetric));
        }
    }

    @Override
    public void removeFor(Set<String> adTypes) {
        Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");

        this.simpleStore.remove(this.buildKey(adTypes));
    }

    /**
     * Returns null when no entry exists for that trigger set.
     */
    @Override
    public AdDisplayMetrics findFor(Set<String> adTypes) {
        Intrinsics.checkParameterIsNotNull(adTypes, "adTypes");

        String json = this.simpleStore.get(this.buildKey(adTypes));

        return json != null ? this.adDisplayMetricsCodec.decode(json) : null;
    }

    /**
     * Matching is by substring on the key, so "banner" also selects "banner|video".
     */
    @Override
    public List<AdDisplayMetrics> findAllBy(String adType) {
        Intrinsics.checkParameterIsNotNull(adType, "adType");

        return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence((Iterable) this.simpleStore.getAll()), new ContainsKeyFilter(adType)), new DecodeFilteredMetrics(this)));
    }

    /**
     * Decodes every entry the store lists, whatever its key.
     */
    @Override
    public List<AdDisplayMetrics> findAll() {
        return SequencesKt.toList(SequencesKt.map(kotlin.collections.CollectionsKt.asSequence((Iterable) this.simpleStore.getAll()), new DecodeAllMetrics(this)));
    }

    public DefaultAdDisplayMetricsRepository(SimpleStore simpleStore, AdDisplayMetricsCodec adDisplayMetricsCodec) {
        Intrinsics.checkParameterIsNotNull(simpleStore, "simpleStore");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsCodec, "adDisplayMetricsCodec");
        this.simpleStore = simpleStore;
        this.adDisplayMetricsCodec = adDisplayMetricsCodec;
    }
}
