/*
 * Deletes up to a given number of tracked events on Room's executor: call borrows the DAO's shared
 * delete statement, binds the limit to its single placeholder, runs it inside a transaction and
 * returns Unit to the coroutine caller.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

class DeleteByAmountCallable implements Callable<Unit> {
    final int maxAmount;
    final TrackedEventDao_Impl dao;

    DeleteByAmountCallable(TrackedEventDao_Impl trackedEventDao_Impl, int i) {
        this.dao = trackedEventDao_Impl;
        this.maxAmount = i;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        SupportSQLiteStatement acquire = this.dao.__preparedStmtOfDeleteOldEvents.acquire();
        acquire.bindLong(1, this.maxAmount);
        this.dao.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Ending the transaction before release keeps the statement borrowed until the delete
            // is committed or rolled back; release then lets later callers reuse it, even after a
            // failure.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteOldEvents.release(acquire);
        }
    }
}
