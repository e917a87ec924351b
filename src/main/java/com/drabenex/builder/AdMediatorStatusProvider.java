/*
 * Zero-argument function that produces an AdMediatorStatus by calling createAdMediatorStatus on
 * the held initializer on every invoke, with no caching here.
 */
package com.drabenex.builder;

import com.drabenex.ads.core.space.AdMediatorStatus;

final class AdMediatorStatusProvider extends kotlin.jvm.internal.Lambda<AdMediatorStatus>
    implements kotlin.jvm.functions.Function0<AdMediatorStatus> {
    final XAdsInitializer initializer;

    @Override
    public final AdMediatorStatus invoke() {
        return initializer.createAdMediatorStatus();
    }

    AdMediatorStatusProvider(XAdsInitializer initializer) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.initializer = initializer;
    }
}
