/*
 * Runs a prepared SELECT on trackedEvents and turns each row into a TrackedEventRoom, parsing the
 * two JSON columns back into maps through the DAO's MapTypeConverter. TrackedEventDao_Impl.query
 * builds and binds the query; this callable then owns it and releases it when done.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class QueryTrackedEventsCallable implements Callable<List<TrackedEventRoom>> {
    final RoomSQLiteQuery statement;
    final TrackedEventDao_Impl dao;

    QueryTrackedEventsCallable(TrackedEventDao_Impl trackedEventDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = trackedEventDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<TrackedEventRoom> call() throws Exception {
        // false asks for no cursor copy and null gives no cancellation signal; rows are read
        // straight from the live cursor.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "properties");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "userProperties");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "time");
            // getCount presizes the list; with zero rows the loop does not run and an empty list
            // is returned.
            List<TrackedEventRoom> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new TrackedEventRoom(query.getString(columnIndexOrThrow), this.dao.mapTypeConverter.stringToMap(query.getString(columnIndexOrThrow2)), this.dao.mapTypeConverter.stringToMap(query.getString(columnIndexOrThrow3)), query.getString(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            // Both steps run even if mapping throws: the cursor is closed and the pooled query is
            // returned, so the query must not be used after call.
            query.close();
            this.statement.release();
        }
    }
}
