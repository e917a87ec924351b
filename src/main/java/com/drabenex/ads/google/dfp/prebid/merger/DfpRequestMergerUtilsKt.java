/*
 * Bundle helpers for the request mergers: a two-way merge that accepts null inputs, and an
 * emptiness check.
 */
package com.drabenex.ads.google.dfp.prebid.merger;

import android.os.Bundle;

public final class DfpRequestMergerUtilsKt {

    /**
     * Copies bundle and then other into a new Bundle, so other overwrites duplicate keys. For
     * example, {a=1} and {a=2, b=3} give {a=2, b=3}, and two nulls give an empty Bundle, never
     * null.
     */
    static final Bundle mergeBundles(Bundle bundle, Bundle other) {
        Bundle result = new Bundle();
        if (bundle != null)
            copyInto(bundle, result);
        if (other != null)
            copyInto(other, result);
        return result;
    }

    private static final void copyInto(Bundle source, Bundle target) {
        target.putAll(source);
    }

    /**
     * Needs a non-null bundle; the output of mergeBundles always qualifies.
     */
    static final boolean hasEntries(Bundle bundle) {
        return !bundle.isEmpty();
    }
}
