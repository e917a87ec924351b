package com.drabenex.ads.core.capping.domain;

import j.t;

public interface ResetPolicy {
    /**
     * modified is the hook called after state changes, as ResetAndNotifyAction does once it has
     * zeroed a count.
     */
    void check(long now, boolean triggerLess, j.f.a.a_2<t> modified);
}
