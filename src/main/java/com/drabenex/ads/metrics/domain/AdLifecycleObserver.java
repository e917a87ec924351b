/*
 * Lifecycle observer that forwards each ON_STOP event to every LifecycleActionHandler in the
 * handlers list, in list order.
 */
package com.drabenex.ads.metrics.domain;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdLifecycleObserver implements LifecycleObserver {
   private final List<LifecycleActionHandler> handlers = (List)(new ArrayList());

   /**
    * The generated adapter calls this method only for ON_STOP.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public final void onBackground() {
      Iterator iterator = this.handlers.iterator();

      while(iterator.hasNext()) {
         ((LifecycleActionHandler)iterator.next()).onBackground();
      }

   }
}
