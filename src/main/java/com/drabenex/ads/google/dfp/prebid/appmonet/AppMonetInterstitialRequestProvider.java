package com.drabenex.ads.google.dfp.prebid.appmonet;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.google.dfp.prebid.FullscreenAdRequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.b.l_2;
import j.t;

import kotlinx.coroutines.P;
import kotlinx.coroutines.h_2;
import kotlinx.coroutines.ia;

/**
 * AppMonet provider for interstitial requests, with id "appmonet_int".
 */
public final class AppMonetInterstitialRequestProvider extends AppMonetRequestProvider {
    /**
     * Timeout value taken from the factory's configuration.
     */
    final int timeout;

    public AppMonetInterstitialRequestProvider(int timeout) {
        super("appmonet_int");
        this.timeout = timeout;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, j.f.a.l_2<? super PublisherAdRequest, t> onRequestReceived) {
        l_2.b(adAdapterConfiguration, "adAdapterConfiguration");
        l_2.b(requestConfig, "requestConfig");
        l_2.b(onRequestReceived, "onRequestReceived");
        PublisherAdRequest build = new PublisherAdRequest.Builder().build();
        // Any config other than a fullscreen config gets the empty request at once on the calling
        // thread, and no coroutine starts.
        if (!(requestConfig instanceof FullscreenAdRequestConfig)) {
            l_2.a((Object) build, "adRequest");
            onRequestReceived.invoke(build);
            return;
        }
        // Completes the request on a coroutine, which hands it to onRequestReceived
        h_2.a(P.a(ia.b()), null, null, new AppMonetInterstitialRequestCoroutine(this, requestConfig, build, onRequestReceived, null), 3, null);
    }

    @Override
    public boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        l_2.b(adAdapterConfiguration, "adAdapterConfiguration");
        // Only the key's presence matters; its value is never read.
        return adAdapterConfiguration.containsExtraParam(AppMonetConfigurationExtras.APPMONET_ITT_ENABLED);
    }
}
