/*
 * Supplies the reusable SQL that deletes at most a bound number of tracked events;
 * DeleteByAmountCallable acquires it through the DAO and binds the limit to the single ?.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteOldEventsStatement extends SharedSQLiteStatement {
    final TrackedEventDao_Impl dao;

    DeleteOldEventsStatement(TrackedEventDao_Impl trackedEventDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = trackedEventDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM trackedEvents WHERE id IN (SELECT id from trackedEvents LIMIT ?)";
    }
}
