/*
 * Wraps another factory so that adapters are reused per basic configuration. create reduces the
 * space configuration with toBasicAdAdapterConfiguration and returns the cached CachedAdAdapter
 * for that key unless its policy reports it expired. Otherwise it builds a new adapter through the
 * delegate, wraps it with the expiration policy and stores it under that key.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.AdSpaceConfigurationKt;
import com.drabenex.ads.core.config.domain.BasicAdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.space.domain.CustomSegmentProperties;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import java.util.Map;

public final class CachedAdAdapterFactory implements AdAdapterFactory {

    private final AdAdapterFactory delegate;
    private final ExpirationPolicy expirationPolicy;
    /**
     * Read-only map that is replaced by a new copy on each insert; adding under an existing key
     * replaces the old adapter.
     */
    private Map<BasicAdAdapterConfiguration, CachedAdAdapter> cache;
    private boolean debug;


    public CachedAdAdapterFactory(AdAdapterFactory delegate, ExpirationPolicy expirationPolicy) {
        this.delegate = delegate;
        this.expirationPolicy = expirationPolicy;
        this.cache = MapsKt.emptyMap();
    }


    private CachedAdAdapter findValidAdapter(BasicAdAdapterConfiguration config) {
        CachedAdAdapter adapter = this.cache.get(config);

        if (adapter != null) {
            // An expired adapter is disposed here; as long as the policy still reports it expired,
            // the second check below rejects it and create builds a replacement.
            if (adapter.isExpired()) {
                adapter.dispose();
            }

            if (adapter != null && adapter.isExpired() == false) {
                return adapter;
            }
        }

        return null;
    }


    @Override
    public AdAdapter create(AdTargetConfig targetConfig,
                            AdSpaceConfiguration adConfig,
                            CustomSegmentProperties customSegmentProperties) {

        BasicAdAdapterConfiguration basicConfig = AdSpaceConfigurationKt.toBasicAdAdapterConfiguration(adConfig);
        CachedAdAdapter adapter = findValidAdapter(basicConfig);

        if (adapter == null) {
            // The delegate receives the full space configuration and segment properties; only the
            // cache key is reduced.
            AdAdapter delegateAdapter = delegate.create(targetConfig, adConfig, customSegmentProperties);
            adapter = new CachedAdAdapter(delegateAdapter, expirationPolicy);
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


    private void cacheAdapter(BasicAdAdapterConfiguration config, CachedAdAdapter adapter) {
        this.cache = MapsKt.plus(cache, TuplesKt.to(config, adapter));
    }

}
