/*
 * Maps one targeting key from the captured map to a key/value pair. One key is renamed in the
 * output, but the value is always read under the original key.
 */
package com.drabenex.ads.google.dfp.prebid.aps;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CustomTargetingPairMapper extends Lambda<Pair<? extends String, ? extends String>> implements Function1<String, Pair<? extends String, ? extends String>> {
    final Map<String, String> map;

    // The "amznslots" key is sent as "amznslots_vid" for video requests
    public final Pair<String, String> invoke(String key) {
        // Example: "amznslots" yields ("amznslots_vid", value stored under "amznslots"), "foo"
        // yields ("foo", value of "foo"), and a key absent from the map gets a null value.
        return TuplesKt.to(Intrinsics.areEqual((Object) key, (Object) "amznslots") ? "amznslots_vid" : key, this.map.get(key));
    }

    CustomTargetingPairMapper(Map<String, String> map) {
        super(1);
        this.map = map;
    }
}
