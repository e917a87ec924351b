/*
 * ValueCallback that completes an AppMonet banner request: it logs the received request through
 * the coroutine's provider and then forwards it to the coroutine's stored callback.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import android.webkit.ValueCallback;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;

final class BannerReceiveCallback<T> implements ValueCallback<PublisherAdRequest> {
    final AppMonetBannerRequestCoroutine coroutine;

    BannerReceiveCallback(AppMonetBannerRequestCoroutine appMonetBannerRequestCoroutine) {
        this.coroutine = appMonetBannerRequestCoroutine;
    }

    @Override
    public final void onReceiveValue(PublisherAdRequest publisherAdRequest) {
        AppMonetRequestProvider provider = this.coroutine.provider;
        // A null request fails this check before logging, so the forwarding below is never reached
        // with null.
        Intrinsics.checkExpressionValueIsNotNull((Object) publisherAdRequest, "it");
        provider.logRequest(publisherAdRequest);
        this.coroutine.callback.invoke(publisherAdRequest);
    }
}
