/*
 * Retrofit GET for the metrics client config; the leading slash makes the path resolve against the
 * host root.
 */
package com.drabenex.ads.metrics.infrastructure;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MetricsConfigClient {

    @GET("/ads-metrics/client-config")
    Call<MetricsClientConfigRepresentation> get();
}
