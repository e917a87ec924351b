/*
 * Implements Room's concrete metrics database: it builds the SQLite open helper around
 * MetricsDatabaseDelegate, tracks invalidations for trackedEvents, clears the table on request,
 * and lazily creates one TrackedEventDao_Impl. During open the delegate calls back into callbacks
 * and opened.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class MetricsDatabase_Impl extends MetricsDatabase {
    /**
     * Created on the first trackedEventDao call and then reused; volatile for the unlocked read
     * there.
     */
    private volatile TrackedEventDao dao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The version and the first hash must match what the delegate is built with and what
        // createAllTables stores in room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new MetricsDatabaseDelegate(this, 2), "40c80a7aad466124e43df38bf78395c6", "431f0b76fc85bf847f25ce56997573de");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // The two maps are empty because there are no views or shadow tables; only trackedEvents
        // is observed.
        return new InvalidationTracker(this, hashMap, hashMap2, "trackedEvents");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `trackedEvents`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint pushes the deletion into the main
            // file and VACUUM reclaims space. VACUUM is skipped while an outer transaction is
            // still open, because SQLite rejects it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    // The open-helper delegate lies outside RoomDatabase's subclasses: it reaches the protected
    // callbacks, database and invalidation tracker through these two.
    java.util.List<RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /**
     * The delegate's onOpen calls this first: it stores the open handle and starts the
     * invalidation tracker on it.
     */
    void opened(SupportSQLiteDatabase supportSQLiteDatabase) {
        mDatabase = supportSQLiteDatabase;
        internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    @Override // com.drabenex.ads.metrics.infrastructure.room.MetricsDatabase
    public TrackedEventDao trackedEventDao() {
        TrackedEventDao trackedEventDao;
        if (this.dao != null) {
            return this.dao;
        }
        // Checked again under the database lock so that concurrent first calls receive the same
        // DAO.
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new TrackedEventDao_Impl(this);
            }
            trackedEventDao = this.dao;
        }
        return trackedEventDao;
    }
}
