/*
 * A predicate over store entries as (key, value) pairs. It is true when the key contains the given
 * text anywhere, case-sensitively. For example, the key "banner|interstitial" matches
 * "interstitial" and also "inter", but not "Banner".
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ContainsKeyFilter extends Lambda implements Function1 {
    final String key;

    public final boolean invoke(kotlin.Pair<String, String> entry) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(entry, "<name for destructuring parameter 0>");

        String k = entry.getFirst();
        return StringsKt.contains((CharSequence)k, (CharSequence)this.key, false);
    }

    @Override
    public Object invoke(Object entry) {
        return invoke((kotlin.Pair) entry);
    }


    ContainsKeyFilter(String key) {
        super(1);
        this.key = key;
    }
}
