/*
 * Interstitial twin of BannerReceiveCallback: on receiving a request, it logs it through the
 * coroutine's provider and then passes it to the coroutine's callback.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.webkit.ValueCallback;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;

final class InterstitialReceiveCallback<T> implements ValueCallback<PublisherAdRequest> {
    final AppMonetInterstitialRequestCoroutine cont;

    InterstitialReceiveCallback(AppMonetInterstitialRequestCoroutine appMonetInterstitialRequestCoroutine) {
        this.cont = appMonetInterstitialRequestCoroutine;
    }

    @Override
    public final void onReceiveValue(PublisherAdRequest publisherAdRequest) {
        AppMonetRequestProvider provider = this.cont.provider;
        Intrinsics.checkExpressionValueIsNotNull((Object) publisherAdRequest, "it");
        // Logging comes before forwarding, so the debug line shows the request as received, before
        // the callback can act on it.
        provider.logRequest(publisherAdRequest);
        this.cont.callback.invoke(publisherAdRequest);
    }
}
