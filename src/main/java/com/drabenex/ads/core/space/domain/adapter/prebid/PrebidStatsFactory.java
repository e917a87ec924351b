/*
 * Turns a list of prebid results into tracking data for one ad space configuration.
 * buildCpmProperties gathers every result's CPM entries plus max_prebid_cpm. buildPrebidEvent
 * wraps every result's event properties, total_prebid_time and max_prebid_cpm into a PREBID event.
 * Both flatten key-value pairs into a map, where a later pair with the same key overrides an
 * earlier one. Both omit max_prebid_cpm when no result has a CPM.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PrebidStatsFactory<T> {
   private final AdSpaceConfiguration adConfig;

   public final Map<String, Object> buildCpmProperties(List<PrebidResult<T>> results) {
      Intrinsics.checkParameterIsNotNull(results, "results");
      BigDecimal maxCpm = this.maxCpm(results);
      ArrayList entries = new ArrayList();
      Iterator<PrebidResult<T>> iterator = results.iterator();

      while(iterator.hasNext()) {
         PrebidResult<T> result = iterator.next();
         CollectionsKt.addAll((Collection)entries, (Iterable)result.cpmEntry());
      }

      // max_prebid_cpm is appended last, so it wins over any result entry that uses the same key.
      return MapsKt.toMap((Iterable)CollectionsKt.plus((Collection)entries, (Iterable)this.maxCpmProperties(maxCpm)));
   }

   /**
    * The event carries the configuration given to the constructor, so one factory serves one ad
    * space.
    */
   public final AdSpaceEvent buildPrebidEvent(List<PrebidResult<T>> results, long totalPrebidTime) {
      Intrinsics.checkParameterIsNotNull(results, "results");
      Map<String, Object> stats = this.buildStatsMap(results, totalPrebidTime);
      return new AdSpaceEvent(AdSpaceEventType.PREBID, this.adConfig, CustomTrackingProperties.Companion.from(stats));
   }

   private final Map<String, Object> buildStatsMap(List<PrebidResult<T>> results, long totalPrebidTime) {
      BigDecimal maxCpm = this.maxCpm(results);
      // With results carrying CPMs 1.5, null and 2.0, the map ends with total_prebid_time and then
      // max_prebid_cpm = 2.0.
      return MapsKt.toMap((Iterable)CollectionsKt.plus((Collection)CollectionsKt.plus((Collection)this.collectEventProperties(results), (Iterable)CollectionsKt.listOf(TuplesKt.to("total_prebid_time", Long.valueOf(totalPrebidTime)))), (Iterable)this.maxCpmProperties(maxCpm)));
   }

   /**
    * Null CPMs are skipped; an empty result list, or one with no CPMs, yields null.
    */
   private final BigDecimal maxCpm(List<PrebidResult<T>> results) {
      Collection cpms = (Collection)(new ArrayList());
      Iterator<PrebidResult<T>> iterator = results.iterator();

      while(iterator.hasNext()) {
         PrebidResult<T> result = iterator.next();
         BigDecimal cpm = result.getCpm();
         if (cpm != null) {
            cpms.add(cpm);
         }
      }

      return CollectionsKt.maxOrNull((Iterable<BigDecimal>)cpms);
   }

   /**
    * Gives either a one-pair list or an empty list, so callers can concatenate it without a null
    * check.
    */
   private final List<Pair<String, BigDecimal>> maxCpmProperties(BigDecimal maxCpm) {
      List properties;
      if (maxCpm != null) {
         properties = CollectionsKt.listOf(TuplesKt.to("max_prebid_cpm", maxCpm));
         if (properties != null) {
            return properties;
         }
      }

      return CollectionsKt.emptyList();
   }

   private final List<Pair<String, Object>> collectEventProperties(List<PrebidResult<T>> results) {
      List properties = (List)(new ArrayList());
      Iterator<PrebidResult<T>> iterator = results.iterator();

      while(iterator.hasNext()) {
         PrebidResult<T> result = iterator.next();
         CollectionsKt.addAll((Collection)properties, (Iterable)result.toEventProperties());
      }

      return properties;
   }

   public PrebidStatsFactory(AdSpaceConfiguration adConfig) {
      Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
      this.adConfig = adConfig;
   }
}
