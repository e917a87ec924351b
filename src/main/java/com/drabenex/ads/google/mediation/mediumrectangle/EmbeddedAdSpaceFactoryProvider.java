/*
 * Supplies, as a zero-argument Kotlin function, a newly built EmbeddedAdSpaceFactory on each
 * invoke. The factory wires a PrebidEmbeddedAdAdapterFactory to DfpServerMatcher.INSTANCE.
 */
package com.drabenex.ads.google.mediation.mediumrectangle;

import com.drabenex.ads.core.space.domain.tracking.EmptyTrackingService;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.google.dfp.DefaultDfpRequestProvider;
import com.drabenex.ads.google.dfp.PrebidEmbeddedAdAdapterFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmbeddedAdSpaceFactoryProvider extends Lambda<EmbeddedAdSpaceFactory> implements Function0<EmbeddedAdSpaceFactory> {
    public static final EmbeddedAdSpaceFactoryProvider INSTANCE = new EmbeddedAdSpaceFactoryProvider();

    EmbeddedAdSpaceFactoryProvider() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }

    @Override
    public final EmbeddedAdSpaceFactory invoke() {
        // Nothing is cached, so each call creates a fresh factory, tracking service and
        // one-element request provider list.
        return new EmbeddedAdSpaceFactory(
                new PrebidEmbeddedAdAdapterFactory(
                        new EmptyTrackingService(),
                        false,
                        CollectionsKt.listOf(new DefaultDfpRequestProvider())
                ),
                DfpServerMatcher.INSTANCE
        );
    }
}
