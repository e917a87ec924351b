/*
 * Caches embedded adapters from another factory, one per basic configuration derived with
 * toBasicAdAdapterConfiguration. The first create for a key builds the adapter through the
 * delegate. Every later call with an equal key gets that same instance back, with no expiration.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfigurationKt;
import com.drabenex.ads.core.config.domain.BasicAdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public final class CachedEmbeddedAdAdapterFactory implements EmbeddedAdAdapterFactory {

    private final EmbeddedAdAdapterFactory delegate;
    /**
     * Grows by copy on each insert via MapsKt.plus; entries are never removed.
     */
    private Map<BasicAdAdapterConfiguration, ? extends IEmbeddedAdapter> cache;
    private boolean debug;

    public CachedEmbeddedAdAdapterFactory(EmbeddedAdAdapterFactory delegate) {
        this.delegate = delegate;
        this.cache = MapsKt.emptyMap();
    }

    private IEmbeddedAdapter findCachedAdapter(BasicAdAdapterConfiguration basicConfig) {
        return cache.get(basicConfig);
    }

    @Override
    public IEmbeddedAdapter create(AdTargetConfig targetConfig,
                                   AdSpaceConfiguration adConfiguration,
                                   CustomSegmentProperties customSegmentProperties) {

        BasicAdAdapterConfiguration basicConfig = AdSpaceConfigurationKt.toBasicAdAdapterConfiguration(adConfiguration);
        IEmbeddedAdapter adapter = findCachedAdapter(basicConfig);
        // A miss happens only the first time a key is seen, so the targetConfig and segment
        // properties of later calls for that key are not used.
        if (adapter == null) {
            adapter = delegate.create(targetConfig, adConfiguration, customSegmentProperties);
            cacheAdapter(basicConfig, adapter);
        }
        return adapter;
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void cacheAdapter(BasicAdAdapterConfiguration config, IEmbeddedAdapter adapter) {
        // The old map is left untouched; the field is pointed at the new one.
        this.cache = MapsKt.plus(cache, TuplesKt.to(config, adapter));
    }
}
