/*
 * Builds the layered configuration source that DefaultAdManagerConfigurations creates the first
 * time its lazy value is read. Requests go through an in-memory cache timed by
 * CurrentTimeProvider, then a disk cache, then the remote client. AdManagerConfigurationsOnFailure
 * pairs that chain with a default configuration. Building also replaces the owner's
 * invalidateCache hook so that the hook clears this particular in-memory cache.
 */
package com.drabenex.ads.manager.config;

import com.drabenex.ads.manager.domain.AdManagerConfiguration;
import com.drabenex.ads.manager.domain.AdManagerConfigurationsOnFailure;
import com.drabenex.ads.manager.domain.CachedAdManagerConfigurations;
import com.drabenex.ads.manager.domain.DiskCacheAdManagerConfigurations;
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration;
import com.drabenex.ads.manager.infrastructure.RemoteAdManagerConfigurations;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfigurationsOnFailureProvider extends Lambda<AdManagerConfigurationsOnFailure> implements Function0<AdManagerConfigurationsOnFailure> {
    final DefaultAdManagerConfigurations configurations;
    final AdManagerV2RetrofitClient client;
    final Function0 requestConfig;
    final LocalAdManagerConfiguration localConfiguration;
    final Function0 defaultConfiguration;

    ConfigurationsOnFailureProvider(DefaultAdManagerConfigurations configurations, AdManagerV2RetrofitClient client, Function0 requestConfig, LocalAdManagerConfiguration localConfiguration, Function0 defaultConfiguration) {
        super(0);
        this.configurations = configurations;
        this.client = client;
        this.requestConfig = requestConfig;
        this.localConfiguration = localConfiguration;
        this.defaultConfiguration = defaultConfiguration;
    }

    @Override
    public final AdManagerConfigurationsOnFailure invoke() {
        RemoteAdManagerConfigurations remoteConfigurations = new RemoteAdManagerConfigurations(client, requestConfig);
        DiskCacheAdManagerConfigurations diskConfigurations = new DiskCacheAdManagerConfigurations(remoteConfigurations, localConfiguration);
        CachedAdManagerConfigurations cachedConfigurations = new CachedAdManagerConfigurations(diskConfigurations, CurrentTimeProvider.INSTANCE);
        // The hook must target the instance built here. Until this line runs, the owner keeps its
        // no-op invalidator, so invalidating before the first get clears nothing.
        configurations.setInvalidateCache(new CacheInvalidator(cachedConfigurations));
        // The default configuration function is called once, at build time, and its result is cast
        // and kept for later failures.
        return new AdManagerConfigurationsOnFailure(cachedConfigurations, (AdManagerConfiguration)defaultConfiguration.invoke());
    }
}
