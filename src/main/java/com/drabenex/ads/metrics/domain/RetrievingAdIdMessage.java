/*
 * Shared singleton log message, built only when invoked, that AdvertisingIdRetriever logs when it
 * starts a new lookup.
 */
package com.drabenex.ads.metrics.domain;

final class RetrievingAdIdMessage extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
   public static final RetrievingAdIdMessage INSTANCE = new RetrievingAdIdMessage();

   @Override
   public final String invoke() {
      return "Retrieving advertising id...";
   }

   RetrievingAdIdMessage() {
      super(0);
   }
}
