/*
 * Binds a TrackedEventRoom to the five placeholders of the INSERT statement, turning both map
 * fields into JSON through the DAO's converter. EntityInsertionAdapter reuses the statement from
 * createQuery, calls bind for each entity and executes the insert.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class TrackedEventInsertionAdapter extends EntityInsertionAdapter<TrackedEventRoom> {
    final TrackedEventDao_Impl dao;

    TrackedEventInsertionAdapter(TrackedEventDao_Impl trackedEventDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = trackedEventDao_Impl;
    }

    @Override
    public String createQuery() {
        // The column order fixes the bind indexes below: name 1, properties 2, userProperties 3,
        // id 4, time 5.
        return "INSERT OR ABORT INTO `trackedEvents` (`name`,`properties`,`userProperties`,`id`,`time`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, TrackedEventRoom trackedEventRoom) {
        // A null value binds SQL NULL; every column is NOT NULL, so such an insert is aborted.
        if (trackedEventRoom.getName() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, trackedEventRoom.getName());
        }
        String mapToString = this.dao.mapTypeConverter.mapToString(trackedEventRoom.getProperties());
        if (mapToString == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, mapToString);
        }
        String mapToString2 = this.dao.mapTypeConverter.mapToString(trackedEventRoom.getUserProperties());
        if (mapToString2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, mapToString2);
        }
        if (trackedEventRoom.getId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, trackedEventRoom.getId());
        }
        supportSQLiteStatement.bindLong(5, trackedEventRoom.getTime());
    }
}
