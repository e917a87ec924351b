package com.drabenex.ads.metrics.domain;

/**
 * The log text is passed as a function that returns it.
 */
final class RetrievingAdIdMessage extends j.f.b.m_2<String> implements j.f.a.a_2<String> {
   public static final RetrievingAdIdMessage INSTANCE = new RetrievingAdIdMessage();

   @Override
   public final String invoke() {
      return "Retrieving advertising id...";
   }

   RetrievingAdIdMessage() {
      super(0);
   }
}
