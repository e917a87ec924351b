/*
 * Creates embedded ad spaces. It asks the adapter factory for an adapter built from the target
 * config, the ad space config and the custom segment properties. It then wraps that adapter in
 * either a lifecycle-aware or a plain embedded ad space, depending on the global toggle read at
 * creation time. Whether this factory serves a given ad server is decided by the predicate passed
 * in.
 */
package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.EmbeddedAdSpace;
import com.drabenex.ads.core.space.domain.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.space.domain.EmbeddedLifecycleAwareAdSpace;
import com.drabenex.ads.core.space.domain.IEmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.domain.adapter.IEmbeddedAdapter;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;

public final class EmbeddedAdSpaceFactory implements IEmbeddedAdSpaceFactory {

    private final EmbeddedAdAdapterFactory adAdapterFactory;
    private final Function1<String, Boolean> applies;
    private boolean debugMode;

    public EmbeddedAdSpaceFactory(
            final EmbeddedAdAdapterFactory adAdapterFactory,
            final Function1<? super String, Boolean> applies
    ) {
        this.adAdapterFactory = adAdapterFactory;
        // Narrows the predicate's parameter type; appliesFor only ever passes it a String.
        this.applies = (Function1<String, Boolean>) applies;
    }

    @Override
    public boolean appliesFor(final String adServer) {
        return applies.invoke(adServer).booleanValue();
    }

    @Override
    public AdSpace create(
            final EmbeddedAdTargetConfig targetConfig,
            final AdSpaceConfiguration adConfig,
            final CustomSegmentProperties customSegmentProperties) {

        final IEmbeddedAdapter adapter =
                adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);

        // The toggle is invoked on each create call, so changing it through Toggles affects spaces
        // built afterwards but not existing ones; its default returns false, which gives a plain
        // EmbeddedAdSpace.
        return Toggles.INSTANCE.isEmbeddedLifecycleAwareSpaceEnabled().invoke()
                ? new EmbeddedLifecycleAwareAdSpace(adapter, adConfig.getName(), targetConfig, null, 8, null)
                : new EmbeddedAdSpace(adapter, adConfig.getName(), targetConfig, null, 8, null);
    }

    @Override
    public void setDebugMode(final boolean debug) {
        debugMode = debug;
        // The debug flag is also passed on to the adapter factory.
        adAdapterFactory.setDebug(debug);
    }
}
