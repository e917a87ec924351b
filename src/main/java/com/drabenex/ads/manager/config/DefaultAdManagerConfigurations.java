/*
 * Implements AdManagerConfigurations by passing each get to a configuration chain that
 * ConfigurationsOnFailureProvider builds lazily on first use. It also holds a replaceable
 * invalidateCache function. The hook starts as NoOpInvalidator and becomes a CacheInvalidator when
 * the chain is built, so the hook only clears a real cache after the first get.
 */
package com.drabenex.ads.manager.config;

import com.drabenex.ads.manager.domain.AdManagerConfiguration;
import com.drabenex.ads.manager.domain.AdManagerConfigurations;
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration;
import com.drabenex.ads.manager.infrastructure.AdManagerRequestConfiguration;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAdManagerConfigurations implements AdManagerConfigurations {
    private final Lazy lazyConfigurations;
    private Function0<Unit> invalidateCache;

    public DefaultAdManagerConfigurations(AdManagerV2RetrofitClient adManagerV2RetrofitClient, Function0<AdManagerRequestConfiguration> requestConfig, LocalAdManagerConfiguration localAdManagerConfiguration, Function0<AdManagerConfiguration> defaultAdManagerConfiguration) {
        super();

        Intrinsics.checkParameterIsNotNull(adManagerV2RetrofitClient, "adManagerV2RetrofitClient");
        Intrinsics.checkParameterIsNotNull(requestConfig, "requestConfig");
        Intrinsics.checkParameterIsNotNull(localAdManagerConfiguration, "localAdManagerConfiguration");
        Intrinsics.checkParameterIsNotNull(defaultAdManagerConfiguration, "defaultAdManagerConfiguration");

        // Passing this lets the provider set invalidateCache while it builds the chain. Kotlin's
        // default lazy mode synchronizes initialization, so concurrent first calls share one built
        // chain.
        lazyConfigurations = LazyKt.lazy(new ConfigurationsOnFailureProvider(this, adManagerV2RetrofitClient, requestConfig, localAdManagerConfiguration, defaultAdManagerConfiguration));

        invalidateCache = NoOpInvalidator.INSTANCE;
    }

    @Override
    public Object get(Continuation<? super AdManagerConfiguration> continuation) {
        // Suspend-style call: the Object result is either the configuration or the coroutine
        // suspension marker, passed straight back from the delegate.
        return resolveConfigurations().get(continuation);
    }

	public final Function0<Unit> getInvalidateCache() {
		return invalidateCache;
	}

	public final void setInvalidateCache(Function0<Unit> invalidateCache) {
		// A null hook is rejected with an exception, so invalidateCache is never null.
		Intrinsics.checkParameterIsNotNull(invalidateCache, "<set-?>");
		this.invalidateCache = invalidateCache;
	}

    private final AdManagerConfigurations resolveConfigurations() {
        return (AdManagerConfigurations)lazyConfigurations.getValue();
    }
}
