/*
 * Creates and migrates the SQLite database behind the channel, rewarded-game and retrieved-book
 * DAOs, using ORMLite. onCreate builds all three tables at the current schema. onUpgrade moves
 * forward one version at a time: each migration step does its own work and then calls onUpgrade
 * again with the old version plus one, until no case matches. Any SQLException is logged and
 * rethrown as a RuntimeException, so the failure reaches whoever opened the database.
 */
package com.drabenex.kingdoms.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drabenex.kingdoms.database.entity.AlreadyRetrievedBook;
import com.drabenex.kingdoms.database.entity.Channel;
import com.drabenex.kingdoms.database.entity.RewardedGame;
import com.drabenex.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class CanalesDatabaseHelper extends OrmLiteSqliteOpenHelper {

	public static final String DATABASE_NAME = "canales.db";
	/**
	 * Raising this value makes Android call onUpgrade on existing installs. A new version needs a
	 * matching case in onUpgrade, because an old version with no case does nothing.
	 */
	public static final int DATABASE_VERSION = 4;

	public CanalesDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			Logger.i(CanalesDatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, Channel.class);
			DaoManager.createDao(connectionSource, Channel.class);
			TableUtils.createTable(connectionSource, RewardedGame.class);
			DaoManager.createDao(connectionSource, RewardedGame.class);
			// This is the same helper the version 3 migration calls, so fresh installs and
			// upgraded ones get the same AlreadyRetrievedBooks table.
			createAlreadyRetrievedBookTable(connectionSource);
			Logger.i(CanalesDatabaseHelper.class.getName(), DATABASE_NAME + " created");
		} catch (SQLException e) {
			Logger.e(CanalesDatabaseHelper.class.getName(), "Error Create", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			Logger.i(CanalesDatabaseHelper.class.getName(), DATABASE_NAME);
			// Trace from version 1 to 4: case 1 adds Rewards and recurses with 2. Case 2 has
			// nothing to add and recurses with 3. Case 3 adds AlreadyRetrievedBooks and recurses
			// with 4, which matches no case and ends the chain. newVersion is only passed along,
			// never compared.
			switch(oldVersion) {
				case 1:
					migrateFromVersion1(db, connectionSource, oldVersion, newVersion);
					break;
				case 2:
					migrateFromVersion2(db, connectionSource, oldVersion, newVersion);
					break;
				case 3:
					migrateFromVersion3(db, connectionSource, oldVersion, newVersion);
					break;
			}

		} catch (SQLException e) {
			Logger.e(CanalesDatabaseHelper.class.getName(), "Error in Upgrade", e);
			throw new RuntimeException(e);
		}
	}

	private void migrateFromVersion1(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
		TableUtils.createTable(connectionSource, RewardedGame.class);
		DaoManager.createDao(connectionSource, RewardedGame.class);
		// Pre-increment, so the recursive call already receives the next version.
		onUpgrade(db, connectionSource, ++oldVersion, newVersion);
	}

	private void migrateFromVersion2(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
		// This step changes no table, but it must still recurse so that later migrations run.
		onUpgrade(db, connectionSource, ++oldVersion, newVersion);
	}

	private void migrateFromVersion3(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
		createAlreadyRetrievedBookTable(connectionSource);
		onUpgrade(db, connectionSource, ++oldVersion, newVersion);
	}

    private void createAlreadyRetrievedBookTable(ConnectionSource connectionSource) throws SQLException {
        TableUtils.createTable(connectionSource, AlreadyRetrievedBook.class);
        DaoManager.createDao(connectionSource, AlreadyRetrievedBook.class);
    }
}
