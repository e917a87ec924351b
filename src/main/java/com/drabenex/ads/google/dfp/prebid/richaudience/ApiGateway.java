/*
 * Fetches a bid as a Kotlin suspend function, delivering the Bid through the continuation.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

public interface ApiGateway {

    Object retrieveBid(boolean receivedBidSuccessfully, kotlin.coroutines.Continuation<? super Bid> continuation);
}
