package com.drabenex.ads.google.dfp.prebid.richaudience;

import android.content.Context;

import j.f.a.l_2;
import j.f.b.m_2;

/**
 * Makes one video gateway per configuration; only the context is kept, since video requests carry
 * no size.
 */
final class VideoGatewayFactory extends m_2<ApiGateway> implements l_2<GatewayConfiguration, ApiGateway> {

    final Context context;

    @Override
    public final ApiGateway invoke(GatewayConfiguration it) {
        return HttpApiGatewayFactory.INSTANCE.createGateway(new VideoRequestBuilder(this.context,
                                                                                    it));
    }

    VideoGatewayFactory(Context context) {
        super(1);
        this.context = context;
    }
}
