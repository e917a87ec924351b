package com.drabenex.crackme.core.infrastructure.xmpp;

import h.b.b_2;
import h.b.u;

public interface SyncRepository {

    b_2 clearLastSync();

    /**
     * Yields defaultLastSync when nothing has been stored or after clearLastSync.
     */
    u<Long> getLastSync(final Long defaultLastSync);

    b_2 setLastSync(long lastSync);

}
