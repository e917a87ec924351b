/*
 * Builds a Retrofit implementation of the RichAudienceClient interface against the base URL from
 * RichAudienceHost. It registers converters for plain scalar bodies and for JSON.
 */
package com.drabenex.ads.google.dfp.prebid.richaudience;

import com.drabenex.ads.google.dfp.prebid.richaudience.http.RichAudienceClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

final class RichAudienceClientProvider extends Lambda<RichAudienceClient> implements Function0<RichAudienceClient> {

    public static final RichAudienceClientProvider INSTANCE = new RichAudienceClientProvider();

    RichAudienceClientProvider() {
        super(0);
    }

    @Override
    public final RichAudienceClient invoke() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(RichAudienceHost.getBaseUrl());
        // Scalars is added before Gson because Retrofit tries converter factories in order, and
        // Gson would otherwise also claim String and primitive bodies.
        builder.addConverterFactory(ScalarsConverterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        // Each invoke builds a new Retrofit instance and a new client proxy.
        return builder.build().create(RichAudienceClient.class);
    }
}
