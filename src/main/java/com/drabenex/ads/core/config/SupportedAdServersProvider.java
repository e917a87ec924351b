/*
 * On each call, reads the module's supported servers, keeps the ready ones, maps each to its
 * AdServer and collects the results into a set. Duplicates collapse, and readiness is checked anew
 * each time.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.config.domain.AdServer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import java.util.Set;

final class SupportedAdServersProvider extends Lambda<Set<? extends AdServer>> implements Function0<Set<? extends AdServer>> {

    final AdsModule adsModule;

    SupportedAdServersProvider(AdsModule adsModule) {
        super(0);
        this.adsModule = adsModule;
    }

    @Override
    public Set<AdServer> invoke() {
        // Example: supports A (ready), B (not ready) and C (ready, same AdServer as A) give a set
        // holding one server.
        return SequencesKt.toSet(SequencesKt.map(SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence((Iterable) AdsModule.access$getSupportedServers$p(adsModule)), ServerReadyPredicate.INSTANCE), AdServerSelector.INSTANCE));
    }

}
