/*
 * Stores one AdManagerConfiguration as a JSON string under the key "admanager_config" in a
 * SimpleStore. put maps the domain object to protocol representation objects and serialises them
 * with Gson. get reads the string back, parses it into representations and maps those to domain
 * objects. Capping rule triggers and targets are sets in the domain and lists in storage, and ad
 * space extras come back with every value turned into a string. A JsonSyntaxException while
 * parsing makes get return null, as it does when nothing is stored.
 */
package com.drabenex.ads.manager.infrastructure;

import com.drabenex.ads.core.capping.domain.CappingRule;
import com.drabenex.ads.core.capping.domain.SimpleStore;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.manager.domain.AdManagerConfiguration;
import com.drabenex.ads.manager.domain.LocalAdManagerConfiguration;
import com.drabenex.ads.manager.infrastructure.protocol.AdManagerConfigurationRepresentation;
import com.drabenex.ads.manager.infrastructure.protocol.AdSpaceConfigurationRepresentation;
import com.drabenex.ads.manager.infrastructure.protocol.CappingRuleRepresentation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class SimpleStoreAdManagerConfiguration implements LocalAdManagerConfiguration {
   public static final SimpleStoreAdManagerConfiguration.Companion Companion = new SimpleStoreAdManagerConfiguration.Companion((DefaultConstructorMarker)null);
   /**
    * Used for both reading and writing, so the stored format is whatever Gson makes of the
    * representation classes.
    */
   private final Gson gson;
   private final SimpleStore simpleStore;

   /**
    * Builds the domain configuration from stored JSON. A missing ad space list or capping rule
    * list becomes an empty list, so a stored object holding only a ttl still yields a
    * configuration with two empty lists.
    */
   private final AdManagerConfiguration parseConfiguration(String json) {
      try {
         AdManagerConfigurationRepresentation representation = this.gson.fromJson(json, AdManagerConfigurationRepresentation.class);
         Collection destination;
         List adSpaceConfigurations;
         if (representation != null) {
            Iterable adSpaceRepresentations = representation.getAdSpaceConfigurations();
            if (adSpaceRepresentations != null) {
               // collectionSizeOrDefault sizes the list to the source when the source is a
               // Collection, and to 10 otherwise; the source order is kept.
               destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(adSpaceRepresentations, 10));
               Iterator iterator = adSpaceRepresentations.iterator();

               while(iterator.hasNext()) {
                  AdSpaceConfigurationRepresentation it = (AdSpaceConfigurationRepresentation)iterator.next();
                  AdSpaceConfiguration adSpaceConfiguration = this.toAdSpaceConfiguration(it);
                  destination.add(adSpaceConfiguration);
               }

               adSpaceConfigurations = (List)destination;
            } else {
               adSpaceConfigurations = null;
            }
         } else {
            adSpaceConfigurations = null;
         }

         if (adSpaceConfigurations == null) {
            adSpaceConfigurations = CollectionsKt.emptyList();
         }

         List cappingRules = null;
         if (representation != null) {
            Iterable cappingRuleRepresentations = representation.getCappingRules();
            if (cappingRuleRepresentations != null) {
               destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(cappingRuleRepresentations, 10));
               Iterator iterator = cappingRuleRepresentations.iterator();

               while(iterator.hasNext()) {
                  CappingRuleRepresentation it = (CappingRuleRepresentation)iterator.next();
                  CappingRule cappingRule = this.toCappingRule(it);
                  destination.add(cappingRule);
               }

               cappingRules = (List)destination;
            }
         }

         if (cappingRules == null) {
            cappingRules = CollectionsKt.emptyList();
         }

         return new AdManagerConfiguration(representation.getTtl(), adSpaceConfigurations, cappingRules);
      } catch (JsonSyntaxException e) {
         return null;
      }
   }

   @Override
   public AdManagerConfiguration get() {
      // put writes under this same key, so the two strings must stay equal for a stored
      // configuration to be found.
      String adManagerConfiguration = this.simpleStore.get("admanager_config");
      return adManagerConfiguration != null ? this.parseConfiguration(adManagerConfiguration) : null;
   }

   @Override
   public void put(AdManagerConfiguration adManagerConfiguration) {
      SimpleStore store = this.simpleStore;
      String key = "admanager_config";
      String json = this.gson.toJson(this.toRepresentation(adManagerConfiguration));
      store.set(key, json);
   }

   /**
    * Copies ttl unchanged and maps both lists element by element in their original order, so a
    * round trip through put and get keeps ad spaces and capping rules in sequence.
    */
   private final AdManagerConfigurationRepresentation toRepresentation(AdManagerConfiguration configuration) {
      long ttl = configuration.getTtl();
      Iterable adSpaceConfigurations = configuration.getAdSpaceConfigurations();
      Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(adSpaceConfigurations, 10));
      Iterator iterator = adSpaceConfigurations.iterator();

      while(iterator.hasNext()) {
         AdSpaceConfiguration it = (AdSpaceConfiguration)iterator.next();
         AdSpaceConfigurationRepresentation adSpaceRepresentation = this.toAdSpaceConfigurationRepresentation(it);
         destination.add(adSpaceRepresentation);
      }

      List adSpaceRepresentations = (List)destination;
      Iterable cappingRules = configuration.getCappingRules();
      destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(cappingRules, 10));
      Iterator cappingRuleIterator = cappingRules.iterator();

      while(cappingRuleIterator.hasNext()) {
         CappingRule it = (CappingRule)cappingRuleIterator.next();
         CappingRuleRepresentation cappingRuleRepresentation = this.toCappingRuleRepresentation(it);
         destination.add(cappingRuleRepresentation);
      }

      List cappingRuleRepresentations = (List)destination;
      return new AdManagerConfigurationRepresentation(ttl, adSpaceRepresentations, cappingRuleRepresentations);
   }

   private final CappingRuleRepresentation toCappingRuleRepresentation(CappingRule rule) {
      // Sets become lists in their iteration order; the amount and reset period are copied
      // unchanged.
      return new CappingRuleRepresentation(CollectionsKt.toList(rule.getTriggers()), CollectionsKt.toList(rule.getTargets()), rule.getAmount(), rule.getResetPeriod());
   }

   private final AdSpaceConfigurationRepresentation toAdSpaceConfigurationRepresentation(AdSpaceConfiguration configuration) {
      String id = configuration.getId();
      String server = configuration.getServer();
      String type = configuration.getType();
      String name = configuration.getName();
      Map extras = configuration.getExtras();
      return new AdSpaceConfigurationRepresentation(id, server, type, name, extras);
   }

   private final CappingRule toCappingRule(CappingRuleRepresentation representation) {
      // toSet drops repeated entries while keeping first-seen order, so stored triggers ["a", "a",
      // "b"] come back as the set {"a", "b"}.
      return new CappingRule(CollectionsKt.toSet(representation.getTriggers()), CollectionsKt.toSet(representation.getTargets()), representation.getAmount(), representation.getResetPeriod());
   }

   private final AdSpaceConfiguration toAdSpaceConfiguration(AdSpaceConfigurationRepresentation representation) {
      String name = representation.getName();
      String server = representation.getServer();
      String id = representation.getId();
      String type = representation.getType();
      Map extras = representation.getExtras();
      Map mappedExtras;
      // Stored extras may be absent, and then the ad space gets an empty map rather than null.
      if (extras != null) {
         // mapCapacity sizes the map so that all entries fit without rehashing, and LinkedHashMap
         // keeps the stored key order.
         LinkedHashMap destination = new LinkedHashMap(MapsKt.mapCapacity(extras.size()));
         Iterator iterator = extras.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Each value is replaced by its toString(), so the domain extras hold only strings,
            // whatever JSON type Gson produced.
            destination.put(key, value.toString());
         }

         mappedExtras = destination;
      } else {
         mappedExtras = MapsKt.emptyMap();
      }

      return new AdSpaceConfiguration(name, server, id, type, mappedExtras);
   }

   public SimpleStoreAdManagerConfiguration(Gson gson, SimpleStore simpleStore) {
      this.gson = gson;
      this.simpleStore = simpleStore;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
