package com.drabenex.ads.google.dfp.prebid.appmonet;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.google.dfp.prebid.BannerAdRequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import j.f.b.l_2;
import j.t;

import kotlinx.coroutines.P;
import kotlinx.coroutines.h_2;
import kotlinx.coroutines.ia;

/**
 * AppMonet provider for banner requests, with id "appmonet_ban".
 */
public final class AppMonetBannerRequestProvider extends AppMonetRequestProvider {
    /**
     * Timeout value taken from the factory's configuration.
     */
    final int timeout;

    public AppMonetBannerRequestProvider(int timeout) {
        super("appmonet_ban");
        this.timeout = timeout;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, j.f.a.l_2<? super PublisherAdRequest, t> onRequestReceived) {
        l_2.b(adAdapterConfiguration, "adAdapterConfiguration");
        l_2.b(requestConfig, "requestConfig");
        l_2.b(onRequestReceived, "onRequestReceived");
        PublisherAdRequest build = new PublisherAdRequest.Builder().build();
        // Any config other than a banner config gets the empty request at once on the calling
        // thread, and no coroutine starts.
        if (!(requestConfig instanceof BannerAdRequestConfig)) {
            l_2.a((Object) build, "adRequest");
            onRequestReceived.invoke(build);
            return;
        }
        // Completes the request on a coroutine, which hands it to onRequestReceived
        h_2.a(P.a(ia.b()), null, null, new AppMonetBannerRequestCoroutine(this, requestConfig, build, onRequestReceived, null), 3, null);
    }

    @Override
    public boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        l_2.b(adAdapterConfiguration, "adAdapterConfiguration");
        // Only the key's presence matters; its value is never read. The literal equals
        // AppMonetConfigurationExtras.APPMONET_BANNER_ENABLED.
        return adAdapterConfiguration.containsExtraParam("appmonet_banner_enabled");
    }
}
