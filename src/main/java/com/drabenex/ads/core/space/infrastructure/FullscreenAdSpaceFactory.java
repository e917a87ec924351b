/*
 * Creates fullscreen ad spaces. It asks the adapter factory for an adapter built from the target
 * config, the ad space config and the custom segment properties. It then wraps that adapter in a
 * lifecycle-aware or a plain fullscreen ad space, depending on the global toggle. The predicate
 * given at construction decides which ad servers this factory serves.
 */
package com.drabenex.ads.core.space.infrastructure;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.domain.FullscreenAdSpace;
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig;
import com.drabenex.ads.core.space.domain.FullscreenLifecycleAwareAdSpace;
import com.drabenex.ads.core.space.domain.adapter.AdAdapter;
import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;

import kotlin.jvm.functions.Function1;

public final class FullscreenAdSpaceFactory {

    private final AdAdapterFactory adAdapterFactory;
    private final Function1<String, Boolean> applies;
    private boolean debugMode;

    public FullscreenAdSpaceFactory(
            final AdAdapterFactory adAdapterFactory,
            final Function1<? super String, Boolean> applies
    ) {
        this.adAdapterFactory = adAdapterFactory;
        // Narrows the predicate's parameter type; appliesFor only ever passes it a String.
        this.applies = (Function1<String, Boolean>) applies;
    }

    public boolean appliesFor(final String adServer) {
        return applies.invoke(adServer).booleanValue();
    }

    public AdSpace create(
            final FullscreenAdTargetConfig targetConfig,
            final AdSpaceConfiguration adConfig,
            final CustomSegmentProperties customSegmentProperties
    ) {
        final AdAdapter adapter =
                adAdapterFactory.create(targetConfig, adConfig, customSegmentProperties);

        // The toggle is read on each create call, so a later change through Toggles affects only
        // spaces built after it; its default returns false, which gives a plain FullscreenAdSpace.
        return Toggles.INSTANCE.isFullscreenLifecycleAwareSpaceEnabled().invoke()
                ? new FullscreenLifecycleAwareAdSpace(adapter, adConfig.getName(), targetConfig)
                : new FullscreenAdSpace(adapter, adConfig.getName(), targetConfig);
    }

    public void setDebugMode(final boolean debug) {
        debugMode = debug;
        // The debug flag is also passed on to the adapter factory.
        adAdapterFactory.setDebug(debug);
    }
}
