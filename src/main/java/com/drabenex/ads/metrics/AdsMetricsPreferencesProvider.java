/*
 * Zero-argument function that asks AdsMetrics for the SharedPreferences of the captured Context on
 * each invoke, so that callers can put off the lookup until they call it.
 */
package com.drabenex.ads.metrics;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdsMetricsPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
   final Context context;
   final AdsMetrics metrics;

   @Override
   public final SharedPreferences invoke() {
      return this.metrics.getSharedPreferences(this.context);
   }

   AdsMetricsPreferencesProvider(AdsMetrics metrics, Context context) {
      // Arity 0 matches Function0.
      super(0);
      this.metrics = metrics;
      this.context = context;
   }
}
