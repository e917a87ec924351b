/*
 * Builds a circular singly linked ring of BufferedAdapterNode objects, one per adapter in list
 * order with positions 0, 1, 2 and so on, and keeps a movable head pointer into it. The
 * constructor first builds a null-terminated chain recursively, then walks to the tail and links
 * it back to the first node. After that, getNext never returns null, so moveNext can advance
 * indefinitely and forEachNode stops when it comes back to the head. Every node shares the same
 * buffering-name set and requested callback.
 */
package com.drabenex.ads.core.space.domain.adapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

final class BufferedAdapterChain {
   private final Set<String> bufferingAdapterNames;
   private BufferedAdapterNode head;
   private final Function0<Unit> requestedCallback;

   public final BufferedAdapterNode getHead() {
      return this.head;
   }

   public final AdAdapter getCurrentAdapter() {
      return this.getHead().getAdapter();
   }

   /**
    * Advances the head one step around the ring; after the last adapter it wraps back to position
    * 0.
    */
   public final void moveNext() {
      BufferedAdapterNode nextNode = this.head.getNext();
      if (nextNode == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      this.head = nextNode;
   }

   // Visits every node of the ring once, starting at the head.
   public final void forEachNode(Function1<? super BufferedAdapterNode, Unit> apply) {
      Intrinsics.checkParameterIsNotNull(apply, "apply");
      BufferedAdapterNode node = this.getHead();
      apply.invoke(node);

      do {
         // Stops once the next node is the head, so a one-node ring calls apply only once.
         if (Intrinsics.areEqual(node.getNext(), this.head)) {
            return;
         }

         node = node.getNext();
         if (node == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         apply.invoke(node);
      } while(true);
   }

   /**
    * Recursion depth equals the adapter count. Each call takes the first element, passes the rest
    * as a subList view and gives it position + 1. Three adapters therefore yield positions 0, 1
    * and 2, with the third node's next still null until the ring is closed.
    */
   private final BufferedAdapterNode buildChain(List<? extends AdAdapter> adapters, int position) {
      if (adapters.isEmpty()) {
         return null;
      } else {
         BufferedAdapterNode node = new BufferedAdapterNode(CollectionsKt.first(adapters), position, this.bufferingAdapterNames, this.requestedCallback);
         node.setNext(this.buildChain(adapters.subList(1, adapters.size()), position + 1));
         return node;
      }
   }

   // Links the last node back to the given first node, closing the ring.
   private final void appendNode(BufferedAdapterNode first) {
      BufferedAdapterNode last = first;
      while (last.getNext() != null) {
         last = last.getNext();
         if (last == null) {
            Intrinsics.throwNpe();
            throw null;
         }
      }

      last.setNext(first);
   }

   public BufferedAdapterChain(List<? extends AdAdapter> adapters, Set<String> networkAdaptersThatSupportBuffering, Function0<Unit> requestedCallback) {
      Intrinsics.checkParameterIsNotNull(adapters, "adapters");
      Intrinsics.checkParameterIsNotNull(networkAdaptersThatSupportBuffering, "networkAdaptersThatSupportBuffering");
      Intrinsics.checkParameterIsNotNull(requestedCallback, "requestedCallback");
      this.bufferingAdapterNames = networkAdaptersThatSupportBuffering;
      this.requestedCallback = requestedCallback;
      BufferedAdapterNode first = this.buildChain(adapters, 0);
      // An empty adapter list yields null here and the constructor throws NullPointerException, so
      // at least one adapter is required.
      if (first != null) {
         this.appendNode(first);
         this.head = first;
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }
}
