/*
 * Wraps a CachedAdManagerConfigurations so that calling this zero-argument function clears that
 * cache. ConfigurationsOnFailureProvider installs it as the invalidateCache hook of
 * DefaultAdManagerConfigurations.
 */
package com.drabenex.ads.manager.config;

import com.drabenex.ads.manager.domain.CachedAdManagerConfigurations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheInvalidator extends Lambda implements Function0 {
    final CachedAdManagerConfigurations cachedConfigurations;

    CacheInvalidator(CachedAdManagerConfigurations cachedConfigurations) {
        super(0);
        this.cachedConfigurations = cachedConfigurations;
    }

    @Override
    public Object invoke() {
        invalidate();
        // Unit.INSTANCE satisfies Function0's Object result.
        return Unit.INSTANCE;
    }

    public final void invalidate() {
        cachedConfigurations.invalidateCache();
    }
}
