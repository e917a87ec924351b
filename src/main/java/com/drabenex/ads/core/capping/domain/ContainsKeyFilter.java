package com.drabenex.ads.core.capping.domain;

import j.f.a.l_2;
import j.f.b.m_2;
import j.m.q;

/**
 * Predicate comparing a store entry's i() key with key. Values are neither read nor decoded here.
 */
final class ContainsKeyFilter extends m_2 implements l_2 {
    final String key;

    public final boolean invoke(j.l_2<String, String> it) {
        j.f.b.l_2.b(it, "<name for destructuring parameter 0>");

        String k = (String)it.i();
        return q.a((CharSequence)k, (CharSequence)this.key, false, 2, (Object)null);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((j.l_2) o);
    }


    ContainsKeyFilter(String key) {
        super(1);
        this.key = key;
    }
}
