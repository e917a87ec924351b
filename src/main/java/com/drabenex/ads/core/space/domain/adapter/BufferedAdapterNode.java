/*
 * Wraps one AdAdapter as a ring node, observes its events and tracks its load state. load stores
 * the target and asks the adapter to load; show stores the target and shows on it. The stored
 * target is then reused to make the next node load. That happens when this node's ad completes or
 * is canceled, or earlier on an intention-to-show event if the adapter reports a network in the
 * buffering name set. LOADED and FAILED_LOAD events update the state and notify the optional
 * listener; REQUESTED events run the shared callback.
 */
package com.drabenex.ads.core.space.domain.adapter;

import com.drabenex.ads.core.space.domain.AdSpaceEvent;
import com.drabenex.ads.core.space.domain.AdSpaceEventType;
import com.drabenex.ads.core.space.domain.AdTargetConfig;
import com.drabenex.ads.core.utils.AdsLogger;
import com.drabenex.ads.core.utils.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

final class BufferedAdapterNode implements Observer<AdSpaceEvent> {
   private final AdAdapter adapter;
   private AdLoadState state;
   private BufferedAdapterNode next;
   private Function1<? super AdLoadState, Unit> stateListener;
   private AdTargetConfig targetConfig;
   private final Set<String> bufferingAdapterNames;
   private final int position;
   private final Function0<Unit> requestedCallback;

   public final AdAdapter getAdapter() {
      return this.adapter;
   }

   public final int getPosition() {
      return this.position;
   }

   public final BufferedAdapterNode getNext() {
      return this.next;
   }

   public final AdLoadState getState() {
      return this.state;
   }

   public final void setStateListener(Function1<? super AdLoadState, Unit> stateListener) {
      this.stateListener = stateListener;
   }

   public final void show(AdTargetConfig target) {
      Intrinsics.checkParameterIsNotNull(target, "target");
      this.targetConfig = target;
      this.adapter.showOn(target);
   }

   public BufferedAdapterNode(AdAdapter adapter, int position, Set<String> networkAdaptersThatSupportBuffering, Function0<Unit> requestedCallback) {
      Intrinsics.checkParameterIsNotNull(adapter, "adapter");
      Intrinsics.checkParameterIsNotNull(networkAdaptersThatSupportBuffering, "networkAdaptersThatSupportBuffering");
      Intrinsics.checkParameterIsNotNull(requestedCallback, "requestedCallback");
      this.adapter = adapter;
      this.position = position;
      this.bufferingAdapterNames = networkAdaptersThatSupportBuffering;
      this.requestedCallback = requestedCallback;
      this.state = AdLoadState.INITIAL;
      // Registers this node as the adapter's observer at construction, before any load, so every
      // later adapter event reaches notify.
      this.adapter.addObserver(this);
   }

   @Override
   public void notify(AdSpaceEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      // The checks below are independent rather than exclusive, so an event matching several types
      // triggers each matching reaction in turn.
      if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.REQUESTED})) {
         this.requestedCallback.invoke();
      }

      if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.LOADED})) {
         this.updateState(AdLoadState.AD_LOADED);
      }

      // Networks that support buffering start loading the next ad as soon as this one is about to show.
      if (this.targetConfig != null) {
         if (event.has(AdSpaceEventType.INTENTION_SHOW)) {
            if (this.isBufferingNetwork()) {
               AdsLogger.info("BufferedAdapter", "Starting video preload on intention show");
               BufferedAdapterNode nextNode = this.next;
               if (nextNode != null) {
                  AdTargetConfig target = this.targetConfig;
                  if (target == null) {
                     Intrinsics.throwNpe();
                     throw null;
                  }

                  nextNode.load(target);
               }
            }
         }
      }

      // A failure only records the state; it does not move on to the next node.
      if (event.has(AdSpaceEventType.FAILED_LOAD)) {
         this.updateState(AdLoadState.AD_LOAD_FAILED);
      }

      // Only a node that has been loaded or shown holds a target; before that, completion and
      // cancel events do not start the next node here.
      if (this.targetConfig != null) {
         if (event.hasAnyTypeOf(new AdSpaceEventType[]{AdSpaceEventType.COMPLETED, AdSpaceEventType.CANCELED})) {
            BufferedAdapterNode nextNode = this.next;
            if (nextNode != null) {
               AdTargetConfig target = this.targetConfig;
               if (target == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }

               nextNode.load(target);
            }
         }
      }

   }

   public final void setNext(BufferedAdapterNode next) {
      this.next = next;
   }

   private final boolean isBufferingNetwork() {
      // Reads the network name from the adapter's INTENTION_SHOW extra properties. String.valueOf
      // turns a missing value into "null", which matches only if that string is in the set.
      Object network = this.adapter.getEventExtraProperties(AdSpaceEventType.INTENTION_SHOW).get().get("network");
      return this.bufferingAdapterNames.contains(String.valueOf(network));
   }

   /**
    * Unlike load, which sets AD_LOADING silently, this path also informs the listener when one is
    * set.
    */
   private final void updateState(AdLoadState state) {
      this.state = state;
      Function1<? super AdLoadState, Unit> listener = this.stateListener;
      if (listener != null) {
         Unit unit = listener.invoke(state);
      }

   }

   public final void load(AdTargetConfig targetConfig) {
      Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
      this.state = AdLoadState.AD_LOADING;
      // Stores the target so later COMPLETED, CANCELED or INTENTION_SHOW events can pass it on to
      // the next node.
      this.targetConfig = targetConfig;
      this.adapter.requestLoad(targetConfig);
   }
}
