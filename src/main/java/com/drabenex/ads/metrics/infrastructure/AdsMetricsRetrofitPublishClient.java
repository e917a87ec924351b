/*
 * Retrofit endpoint that POSTs the aggregated events body to ads-metrics/publish, relative to the
 * base URL, and ignores the response body.
 */
package com.drabenex.ads.metrics.infrastructure;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdsMetricsRetrofitPublishClient {

    @POST("ads-metrics/publish")
    Call<Void> publish(@Body AggregatedEventsRequest aggregatedEventsRequest);
}
