/*
 * Time-based check given now, a triggerLess flag and a modified callback.
 */
package com.drabenex.ads.core.capping.domain;

import kotlin.Unit;

public interface ResetPolicy {
    void check(long now, boolean triggerLess, kotlin.jvm.functions.Function0<Unit> modified);
}
