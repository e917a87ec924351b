package com.drabenex.ads.google.dfp.prebid.richaudience;

/**
 * HttpApiGatewayFactory returns its HttpApiGateway through this type.
 */
public interface ApiGateway {

    Object retrieveBid(boolean receivedBidSuccessfully, j.c.f_2<? super Bid> continuation);
}
