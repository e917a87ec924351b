/*
 * Builds the Retrofit client for the v2 ad manager API from three parts: an OkHttp client with the
 * given interceptor, a default Gson converter and an RxJava2 call adapter. Its base URL is the
 * host that the HostSupplier gives. The factory holds no state and is used through INSTANCE. Each
 * createClientV2 call builds a new OkHttpClient and Retrofit.
 */
package com.drabenex.ads.manager.infrastructure;

import com.drabenex.ads.manager.HostSupplier;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerV2RetrofitClient;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AdManagerRetrofitFactory {
   public static final AdManagerRetrofitFactory INSTANCE = new AdManagerRetrofitFactory();

   private AdManagerRetrofitFactory() {
   }

   private final OkHttpClient buildHttpClient(Interceptor interceptor) {
      OkHttpClient.Builder builder = (new OkHttpClient.Builder()).addInterceptor(interceptor);
      return builder.build();
   }

   public final AdManagerV2RetrofitClient createClientV2(Interceptor interceptor, HostSupplier hostSupplier) {
      // The host is read once here, so the returned client keeps that base URL even if the
      // supplier later returns another; Retrofit rejects a base URL whose path does not end in
      // "/".
      Retrofit.Builder builder = (new Retrofit.Builder()).baseUrl(hostSupplier.getHost());
      GsonConverterFactory converterFactory = GsonConverterFactory.create((new GsonBuilder()).create());
      builder = builder.addConverterFactory(converterFactory);
      builder = builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(this.buildHttpClient(interceptor));
      Object client = builder.build().create(AdManagerV2RetrofitClient.class);
      return (AdManagerV2RetrofitClient)client;
   }
}
