/*
 * ORMLite opens the database by name and version: onCreate builds both tables the first time, and
 * onUpgrade runs when DATABASE_VERSION is above the stored version, dropping both tables and
 * calling onCreate again, so every cached row is lost.
 */
package com.drabenex.gamescommon.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.gamescommon.database.entity.ChatHistory;
import com.drabenex.gamescommon.database.entity.NotificationsCache;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The games' local database: the chat histories and the shown notifications. A new version drops
 * and recreates the tables, since both only cache what the server and the notifications give
 * again.
 */
public class CommonDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "gamescommon.db";
    /**
     * Raising this number sends every installed database through onUpgrade on its next open, which
     * wipes both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public CommonDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // SQLException is checked but these callbacks cannot declare it, so it is rethrown
        // unchecked and opening the database fails.
        try {
            // createTableIfNotExists lets onCreate run again after onUpgrade without failing on a
            // table that is still there.
            TableUtils.createTableIfNotExists(connectionSource, ChatHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, NotificationsCache.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that is already missing does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, ChatHistory.class, true);
            TableUtils.dropTable(connectionSource, NotificationsCache.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
