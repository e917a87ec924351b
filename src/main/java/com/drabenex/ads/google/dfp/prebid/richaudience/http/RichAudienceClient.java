package com.drabenex.ads.google.dfp.prebid.richaudience.http;

import o.c.l_2;
import o.c.q;

import retrofit2.Call;
import retrofit2.http.Body;

public interface RichAudienceClient {

    /**
     * The bidder is fixed in the path; only the body and the preview flag vary between calls.
     */
    @l_2("hb?bidder=drabenex")
    Call<String> retrieveBid(@Body BidRequest request, @q("previewMode") boolean previewMode);
}
