/*
 * Singleton initializer for the shared lazy AdvertisingIdRetriever in DeviceMetadata. Each invoke
 * builds a new retriever, but the lazy holder keeps only the first one.
 */
package com.drabenex.ads.metrics.domain;

final class AdvertisingIdRetrieverFactory extends kotlin.jvm.internal.Lambda<AdvertisingIdRetriever> implements kotlin.jvm.functions.Function0<AdvertisingIdRetriever> {
   public static final AdvertisingIdRetrieverFactory INSTANCE = new AdvertisingIdRetrieverFactory();

   @Override
   public final AdvertisingIdRetriever invoke() {
      return new AdvertisingIdRetriever();
   }

   AdvertisingIdRetrieverFactory() {
      super(0);
   }
}
