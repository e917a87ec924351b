package com.drabenex.ads.metrics.domain;

import java.util.UUID;

public final class UUIDEventIdGenerator implements EventIdGenerator {
   @Override
   public Object invoke(j.c.f_2<? super String> continuation) {
      // Keeps no state and never suspends; each call returns a fresh random UUID string.
      String id = UUID.randomUUID().toString();
      j.f.b.l_2.a(id, "UUID.randomUUID().toString()");
      return id;
   }
}
