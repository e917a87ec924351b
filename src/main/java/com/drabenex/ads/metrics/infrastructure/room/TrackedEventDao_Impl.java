/*
 * Implements TrackedEventDao for Room: each method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, which runs it on Room's executors and resumes the continuation with the
 * result. The insertion adapter, the shared delete statement and the map converter are created
 * once per DAO. The callables reach them through package-private fields.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class TrackedEventDao_Impl implements TrackedEventDao {
    final RoomDatabase __db;
    final EntityInsertionAdapter<TrackedEventRoom> __insertionAdapterOfTrackedEventRoom;
    final SharedSQLiteStatement __preparedStmtOfDeleteOldEvents;
    final MapTypeConverter mapTypeConverter = new MapTypeConverter();

    public TrackedEventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTrackedEventRoom = new TrackedEventInsertionAdapter(this, roomDatabase);
        this.__preparedStmtOfDeleteOldEvents = new DeleteOldEventsStatement(this, roomDatabase);
    }

    @Override // com.drabenex.ads.metrics.infrastructure.room.TrackedEventDao
    public Object save(final TrackedEventRoom trackedEventRoom, Continuation<? super Long> continuation) {
        // true marks the work as a transaction for CoroutinesRoom; the callable still opens and
        // commits its own transaction.
        return CoroutinesRoom.execute(this.__db, true, new SaveTrackedEventCallable(this, trackedEventRoom), continuation);
    }

    @Override // com.drabenex.ads.metrics.infrastructure.room.TrackedEventDao
    public Object delete(final int i, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteByAmountCallable(this, i), continuation);
    }

    @Override // com.drabenex.ads.metrics.infrastructure.room.TrackedEventDao
    public Object query(int i, Continuation<? super List<TrackedEventRoom>> continuation) {
        // The query is taken from Room's pool and bound here. QueryTrackedEventsCallable releases
        // it after reading, so it is not released in this method.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM trackedEvents LIMIT ?", 1);
        acquire.bindLong(1, i);
        return CoroutinesRoom.execute(this.__db, false, new QueryTrackedEventsCallable(this, acquire), continuation);
    }

    @Override // com.drabenex.ads.metrics.infrastructure.room.TrackedEventDao
    public Object delete(final List<String> list, Continuation<? super Unit> continuation) {
        // Unlike the limit delete, this compiles a new statement on each call because its SQL
        // depends on the list length.
        return CoroutinesRoom.execute(this.__db, true, new DeleteByIdsCallable(this, list), continuation);
    }
}
