/*
 * Contract for a source that, when enabled for an adapter configuration, supplies a request object
 * of type T through a callback and may report its CPM.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.config.domain.AdAdapterConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;

public interface RequestProvider<T> {
   String getId();

   boolean isEnabledFor(AdAdapterConfiguration config);

   boolean getShouldBeMonitored();

   void provide(AdAdapterConfiguration config, RequestConfig requestConfig, Function1<? super T, Unit> callback);

   BigDecimal getCpmFromRequest(T request);

   /**
    * Default bodies: providers are monitored unless they override this, and report no CPM (null).
    */
   public static final class DefaultImpls {
      public static <T> boolean getShouldBeMonitored(RequestProvider<T> provider) {
         return true;
      }

      public static <T> BigDecimal getCpmFromRequest(RequestProvider<T> provider, T request) {
         return (BigDecimal)null;
      }
   }
}
