/*
 * Looks up the device advertising id once, on a background coroutine, and exposes it through a
 * supplier that never blocks. fetchAdvertisingId starts an async job on GlobalScope and stores its
 * Deferred in advertisingId. The job's work is done by FetchAdvertisingIdCoroutine.fetch.
 * getSupplier returns a function that reads that Deferred when it is invoked, giving the id once
 * the job has completed and an empty string before that.
 */
package com.drabenex.ads.metrics.domain;

import android.content.Context;

import com.drabenex.ads.core.utils.AdsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

public final class AdvertisingIdRetriever {
   private final String tag = "device";
   Deferred<String> advertisingId;

   /**
    * Calls the Play services client and blocks while it does. It returns an empty string when
    * limit ad tracking is enabled or when any exception is thrown, logging that exception. It logs
    * the resulting id in every case.
    */
   final String retrieveAdvertisingId(Context context) {
      String id;
      try {
         AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(info, "info");
         if (info.isLimitAdTrackingEnabled()) {
            id = "";
         } else {
            id = info.getId();
         }
      } catch (Exception e) {
         AdsLogger.error(this.tag, "Failed to retrieve advertising id", (Throwable)e);
         id = "";
      }

      AdsLogger.info(this.tag, new AdvertisingIdLogMessage(id));
      return id;
   }

   public static final void access$setAdvertisingId$p(AdvertisingIdRetriever retriever, Deferred deferred) {
      retriever.advertisingId = deferred;
   }

   /**
    * The synchronized method and the null check together make concurrent callers start at most one
    * job per instance. Calls that find a Deferred already stored do nothing.
    */
   public final synchronized void fetchAdvertisingId(Context context) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
      if (this.advertisingId == null) {
         AdsLogger.info(this.tag, RetrievingAdIdMessage.INSTANCE);
         Deferred deferred = kotlinx.coroutines.BuildersKt.async(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object>) (scope, continuation) -> new FetchAdvertisingIdCoroutine(scope, this, context).fetch());
         this.advertisingId = deferred;
      }

   }

   /**
    * Each call creates a new supplier that reads advertisingId at invoke time, so a supplier taken
    * early still sees the id after the job completes.
    */
   public final kotlin.jvm.functions.Function0<String> getSupplier() {
      return new AdvertisingIdSupplier(this);
   }
}
