/*
 * Contract for storing the time of the last sync: read it with a fallback, overwrite it, or reset
 * it.
 */
package com.drabenex.crackme.core.infrastructure.xmpp;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface SyncRepository {

    Completable clearLastSync();

    Single<Long> getLastSync(final Long defaultLastSync);

    Completable setLastSync(long lastSync);

}
