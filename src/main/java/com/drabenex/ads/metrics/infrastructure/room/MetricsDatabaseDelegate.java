/*
 * Provides Room's open-helper hooks for the metrics database: creating and dropping the
 * trackedEvents table, passing lifecycle events to registered callbacks, and checking on each open
 * that the on-disk table matches the expected schema. It reaches the database's callbacks and open
 * state through the package-level accessors on MetricsDatabase_Impl. The identity hash it stores
 * must equal the one MetricsDatabase_Impl passes to RoomOpenHelper.
 */
package com.drabenex.ads.metrics.infrastructure.room;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class MetricsDatabaseDelegate extends RoomOpenHelper.Delegate {
    final MetricsDatabase_Impl metricsDatabase;

    MetricsDatabaseDelegate(MetricsDatabase_Impl metricsDatabase_Impl, int i) {
        super(i);
        this.metricsDatabase = metricsDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Column names, types and NOT NULL flags must agree with onValidateSchema and with the
        // five columns the insert statement binds; id is the text primary key.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `trackedEvents` (`name` TEXT NOT NULL, `properties` TEXT NOT NULL, `userProperties` TEXT NOT NULL, `id` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps a single row with fixed id 42 and compares its stored hash with the expected
        // identity hash to detect a schema change.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40c80a7aad466124e43df38bf78395c6')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `trackedEvents`");
        // Callbacks are told only after the table is dropped, so they see the emptied database.
        if (this.metricsDatabase.callbacks() != null) {
            int size = this.metricsDatabase.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.metricsDatabase.callbacks().get(i).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (this.metricsDatabase.callbacks() != null) {
            int size = this.metricsDatabase.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.metricsDatabase.callbacks().get(i).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // opened runs first so the database handle and invalidation tracker are set before any
        // callback uses them.
        this.metricsDatabase.opened(supportSQLiteDatabase);
        if (this.metricsDatabase.callbacks() != null) {
            int size = this.metricsDatabase.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.metricsDatabase.callbacks().get(i).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's standard step before a migration, which removes FTS sync triggers before tables
        // are altered.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(5);
        // Each Column takes the name, the type, the NOT NULL flag, the primary-key position (0 for
        // none, 1 for id), the default value and the created-from flag.
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, 1));
        hashMap.put("userProperties", new TableInfo.Column("userProperties", "TEXT", true, 0, null, 1));
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("trackedEvents", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "trackedEvents");
        // Equality compares columns, foreign keys and indices. Any difference, such as a nullable
        // column, fails validation with an Expected/Found message.
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "trackedEvents(com.drabenex.ads.metrics.infrastructure.room.TrackedEventRoom).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
