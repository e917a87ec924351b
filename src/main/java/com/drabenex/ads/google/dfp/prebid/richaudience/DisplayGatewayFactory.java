/*
 * Maps a GatewayConfiguration to an ApiGateway for display ads. It combines the context and ad
 * size captured at construction with the given configuration into a DisplayRequestBuilder, and
 * HttpApiGatewayFactory turns that into a gateway.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DisplayGatewayFactory extends Lambda<ApiGateway> implements Function1<GatewayConfiguration, ApiGateway> {

    final Context context;
    final int width;
    final int height;

    @Override
    public final ApiGateway invoke(GatewayConfiguration it) {
        return HttpApiGatewayFactory.INSTANCE.createGateway(
                new DisplayRequestBuilder(this.context, it, this.width, this.height));
    }

    DisplayGatewayFactory(Context context, int width, int height) {
        // The 1 passed to Lambda is the function's arity, matching Function1.
        super(1);
        this.context = context;
        this.width = width;
        this.height = height;
    }
}
