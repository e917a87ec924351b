package com.drabenex.ads.metrics.domain;

final class AdvertisingIdLogMessage extends j.f.b.m_2<String> implements j.f.a.a_2<String> {
   final String id;

   @Override
   public final String invoke() {
      // For example, an id of "abc" gives "Advertising id is [abc]".
      return "Advertising id is [" + this.id + ']';
   }

   AdvertisingIdLogMessage(String id) {
      super(0);
      this.id = id;
   }
}
