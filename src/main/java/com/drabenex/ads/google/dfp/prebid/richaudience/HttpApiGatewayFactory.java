/*
 * Creates HTTP gateways for bid retrieval. Each gateway pairs one shared client with the request
 * producer taken from a given builder.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.BidRequest;
import com.drabenex.ads.google.dfp.prebid.richaudience.http.HttpApiGateway;
import com.drabenex.ads.google.dfp.prebid.richaudience.http.RichAudienceClient;

public final class HttpApiGatewayFactory {

    public static final HttpApiGatewayFactory INSTANCE = new HttpApiGatewayFactory();

    public static final String richAudienceHost = "https://sab.richaudience.com/";

    /**
     * The client is created when the first gateway is made and is then reused by every gateway
     * this factory creates.
     */
    private static final kotlin.Lazy richAudienceClientLazy = kotlin.LazyKt.lazy(RichAudienceClientProvider.INSTANCE);

    private HttpApiGatewayFactory() {
    }

    /**
     * Calls requestBuilder once here, so each gateway keeps the producer obtained at its creation.
     */
    public final ApiGateway createGateway(BidRequestBuilder bidRequestBuilder) {
        kotlin.jvm.functions.Function0<BidRequest> bidRequestProvider = bidRequestBuilder.requestBuilder();
        return new HttpApiGateway(richAudienceClient(), bidRequestProvider);
    }

    private final RichAudienceClient richAudienceClient() {
        return (RichAudienceClient) richAudienceClientLazy.getValue();
    }
}
