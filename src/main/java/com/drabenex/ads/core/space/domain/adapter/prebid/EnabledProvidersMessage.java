/*
 * Builds, on demand, a log message naming the enabled request providers by class simple name; the
 * string is only assembled when invoke runs.
 */
package com.drabenex.ads.core.space.domain.adapter.prebid;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class EnabledProvidersMessage extends Lambda<String> implements Function0<String> {
   final List providers;

   EnabledProvidersMessage(List providers) {
      super(0);
      this.providers = providers;
   }

   @Override
   public final String invoke() {
      StringBuilder builder = (new StringBuilder()).append("Enabled request providers: ");
      Iterable providerList = (Iterable)this.providers;
      // Presizes to the list size, or 10 when the size isn't known. Providers of classes A and B
      // give "Enabled request providers: [A, B]".
      Collection names = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(providerList, 10)));
      Iterator iterator = providerList.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         RequestProvider provider = (RequestProvider)item;
         String name = provider.getClass().getSimpleName();
         names.add(name);
      }

      return builder.append(names).toString();
   }
}
