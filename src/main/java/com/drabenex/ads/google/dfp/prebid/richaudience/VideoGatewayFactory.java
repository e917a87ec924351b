/*
 * Maps a GatewayConfiguration to an ApiGateway for video ads. It wraps the configuration and the
 * captured context in a VideoRequestBuilder and hands that to HttpApiGatewayFactory.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoGatewayFactory extends Lambda<ApiGateway> implements Function1<GatewayConfiguration, ApiGateway> {

    final Context context;

    @Override
    public final ApiGateway invoke(GatewayConfiguration it) {
        return HttpApiGatewayFactory.INSTANCE.createGateway(new VideoRequestBuilder(this.context,
                                                                                    it));
    }

    VideoGatewayFactory(Context context) {
        // The 1 passed to Lambda is the arity, matching Function1.
        super(1);
        this.context = context;
    }
}
