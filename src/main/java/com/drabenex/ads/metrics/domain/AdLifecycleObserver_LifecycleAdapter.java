/*
 * Lifecycle adapter that routes events to an AdLifecycleObserver. Only a specific ON_STOP event
 * reaches onBackground.
 */
package com.drabenex.ads.metrics.domain;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
   final AdLifecycleObserver observer;

   AdLifecycleObserver_LifecycleAdapter(AdLifecycleObserver observer) {
      this.observer = observer;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      // Calls made for onAny are dropped, because the observer has only an ON_STOP handler.
      if (!onAny) {
         if (event == Lifecycle.Event.ON_STOP) {
            // Without a logger the call always goes through. With a logger, approveCall must
            // return true for the call to run.
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
               this.observer.onBackground();
            }
         }
      }
   }
}
