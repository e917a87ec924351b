/*
 * Inserts one TrackedEventRoom through the DAO's insertion adapter inside a transaction and
 * returns the new row id as a Long to the coroutine caller.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import java.util.concurrent.Callable;

class SaveTrackedEventCallable implements Callable<Long> {
    final TrackedEventDao_Impl dao;
    final TrackedEventRoom trackedEventRoom;

    SaveTrackedEventCallable(TrackedEventDao_Impl trackedEventDao_Impl, TrackedEventRoom trackedEventRoom) {
        this.dao = trackedEventDao_Impl;
        this.trackedEventRoom = trackedEventRoom;
    }

    @Override // java.util.concurrent.Callable
    public Long call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            long insertAndReturnId = this.dao.__insertionAdapterOfTrackedEventRoom.insertAndReturnId(this.trackedEventRoom);
            this.dao.__db.setTransactionSuccessful();
            // The commit happens only if setTransactionSuccessful is reached. A failed insert,
            // such as a duplicate id under INSERT OR ABORT, rolls back in endTransaction and the
            // exception propagates.
            return Long.valueOf(insertAndReturnId);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
