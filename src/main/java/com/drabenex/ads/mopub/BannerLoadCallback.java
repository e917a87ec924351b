/*
 * Deferred banner load handed to MopubInitializer.ifInitialized: once the SDK is ready, it resizes
 * the banner view's layout params and then asks the MoPubView to load an ad.
 */
package com.drabenex.ads.mopub;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BannerLoadCallback extends Lambda implements kotlin.jvm.functions.Function0 {

    final MopubBannerAdapter adapter;

    @Override
    public Object invoke() {
        this.loadBanner();
        return Unit.INSTANCE;
    }

    public final void loadBanner() {
        this.adapter.adjustLayoutParams();
        this.adapter.bannerView.loadAd();
    }

    BannerLoadCallback(MopubBannerAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }
}
