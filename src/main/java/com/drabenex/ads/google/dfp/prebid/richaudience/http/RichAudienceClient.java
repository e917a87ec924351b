/*
 * Retrofit endpoint that posts a BidRequest body with a previewMode query flag and receives the
 * response as a raw String.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience.http;

import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;
import retrofit2.http.Body;

public interface RichAudienceClient {

    @POST("hb?bidder=drabenex")
    Call<String> retrieveBid(@Body BidRequest request, @Query("previewMode") boolean previewMode);
}
