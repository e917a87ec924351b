/*
 * Deletes the tracked events whose ids are in a list: call builds an IN clause with one
 * placeholder per element, binds each id in list order from index 1, and runs the delete in a
 * transaction.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

class DeleteByIdsCallable implements Callable<Unit> {
    final List events;
    final TrackedEventDao_Impl dao;

    DeleteByIdsCallable(TrackedEventDao_Impl trackedEventDao_Impl, List list) {
        this.dao = trackedEventDao_Impl;
        this.events = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM trackedEvents WHERE id IN (");
        // For three ids this yields "IN (?,?,?)". The SQL text depends on the list size, so it is
        // compiled fresh on each call rather than taken from a shared statement.
        StringUtil.appendPlaceholders(newStringBuilder, this.events.size());
        newStringBuilder.append(") ");
        SupportSQLiteStatement compileStatement = this.dao.__db.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (String id : (List<String>) this.events) {
            // A null entry binds SQL NULL; the id column is NOT NULL, so that entry matches no
            // row.
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, id);
            }
            i++;
        }
        this.dao.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
