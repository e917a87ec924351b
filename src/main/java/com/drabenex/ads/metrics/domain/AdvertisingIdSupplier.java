package com.drabenex.ads.metrics.domain;

import kotlinx.coroutines.Deferred;

// Yields the advertising id once the lookup has completed, otherwise an empty string.
final class AdvertisingIdSupplier extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
   final AdvertisingIdRetriever retriever;

   @Override
   public final String invoke() {
      Deferred deferred = this.retriever.advertisingId;
      if (deferred != null) {
         // A lookup that was started but for which isCompleted() is false yields the empty string.
         if (!deferred.isCompleted()) {
            deferred = null;
         }

         if (deferred != null) {
            String id = (String)deferred.getCompleted();
            if (id != null) {
               return id;
            }
         }
      }

      // Empty when no lookup was started, when isCompleted() is false, or when the value is null.
      return "";
   }

   AdvertisingIdSupplier(AdvertisingIdRetriever retriever) {
      super(0);
      this.retriever = retriever;
   }
}
