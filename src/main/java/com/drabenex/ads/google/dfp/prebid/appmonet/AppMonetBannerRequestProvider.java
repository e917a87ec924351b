/*
 * AppMonet provider for banner requests, identified as appmonet_ban and enabled by the
 * appmonet_banner_enabled extra. provide always starts from an empty PublisherAdRequest. If the
 * config is not a BannerAdRequestConfig, it returns that request at once through
 * onRequestReceived. Otherwise it launches AppMonetBannerRequestCoroutine on the IO dispatcher
 * with this provider, the config, the empty request and the callback. BannerReceiveCallback, which
 * reads the coroutine's provider and callback, logs a received request and passes it on.
 */
package com.drabenex.ads.google.dfp.prebid.appmonet;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;
import com.drabenex.ads.core.space.domain.adapter.prebid.RequestConfig;
import com.drabenex.ads.google.dfp.prebid.BannerAdRequestConfig;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class AppMonetBannerRequestProvider extends AppMonetRequestProvider {
    final int timeout;

    public AppMonetBannerRequestProvider(int timeout) {
        super("appmonet_ban");
        this.timeout = timeout;
    }

    @Override
    public void provide(AdAdapterConfiguration adAdapterConfiguration, RequestConfig requestConfig, kotlin.jvm.functions.Function1<? super PublisherAdRequest, Unit> onRequestReceived) {
        Intrinsics.checkParameterIsNotNull(adAdapterConfiguration, "adAdapterConfiguration");
        Intrinsics.checkParameterIsNotNull(requestConfig, "requestConfig");
        Intrinsics.checkParameterIsNotNull(onRequestReceived, "onRequestReceived");
        PublisherAdRequest build = new PublisherAdRequest.Builder().build();
        // Any other config type, such as a fullscreen one, skips AppMonet and gets the empty
        // request synchronously, so the callback fires once on this path without any coroutine.
        if (!(requestConfig instanceof BannerAdRequestConfig)) {
            Intrinsics.checkExpressionValueIsNotNull((Object) build, "adRequest");
            onRequestReceived.invoke(build);
            return;
        }
        // Completes the request on a coroutine, which hands it to onRequestReceived
        BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object>) (scope, continuation) -> new AppMonetBannerRequestCoroutine(this, requestConfig, build, onRequestReceived).invokeSuspend((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public boolean isEnabledFor(AdAdapterConfiguration adAdapterConfiguration) {
        Intrinsics.checkParameterIsNotNull(adAdapterConfiguration, "adAdapterConfiguration");
        // Only the presence of the key is tested, not its value.
        return adAdapterConfiguration.containsExtraParam("appmonet_banner_enabled");
    }
}
