package com.drabenex.ads.metrics.domain;

final class AdvertisingIdRetrieverFactory extends j.f.b.m_2<AdvertisingIdRetriever> implements j.f.a.a_2<AdvertisingIdRetriever> {
   public static final AdvertisingIdRetrieverFactory INSTANCE = new AdvertisingIdRetrieverFactory();

   @Override
   public final AdvertisingIdRetriever invoke() {
      return new AdvertisingIdRetriever();
   }

   AdvertisingIdRetrieverFactory() {
      super(0);
   }
}
