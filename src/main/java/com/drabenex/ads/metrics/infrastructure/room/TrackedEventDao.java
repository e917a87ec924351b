/*
 * Declares the Room DAO contract for trackedEvents as suspend functions: each method takes a
 * Continuation and returns either its result or the coroutine suspension marker.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface TrackedEventDao {
    @Query("DELETE FROM trackedEvents WHERE id IN (:events) ")
    Object delete(List<String> list, Continuation<? super Unit> continuation);

    /**
     * The subquery selects at most maxAmount ids without ORDER BY, so SQLite decides which rows
     * are removed.
     */
    @Query("DELETE FROM trackedEvents WHERE id IN (SELECT id from trackedEvents LIMIT :maxAmount)")
    Object delete(int i, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM trackedEvents LIMIT :amount")
    Object query(int i, Continuation<? super List<TrackedEventRoom>> continuation);

    /**
     * 3 is Room's ABORT strategy: inserting an existing id fails instead of replacing the row.
     */
    @Insert(onConflict = 3)
    Object save(TrackedEventRoom trackedEventRoom, Continuation<? super Long> continuation);
}
