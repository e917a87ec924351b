/*
 * Stores analytics report sessions in one SQLite table, one row per session, with that session's
 * logs and crashes kept as JSON array text. open must be called before the other instance methods,
 * because the database handle is set only there. insertReport returns the row id that appendLog,
 * appendCrash and deleteReport then use as the session key. Each append reads the stored array,
 * adds one element and writes the whole array back, so a row grows with every append. The static
 * safe cursor moves turn oversized-row read errors into false.
 */
package com.bravotra.android.core.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bravotra.android.core.BravoTraLogger;

@SuppressWarnings("WeakerAccess")
public class ReportsQueueDB
{

	private static class ReportsDbHelper extends SQLiteOpenHelper
	{

		ReportsDbHelper(Context context)
		{
			// The database name and version 1 are fixed here; raising the version sends existing
			// installs through onUpgrade.
			super(context, "reports12_db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			//reports table
			db.execSQL(
				"create table " + "reports12_queue" + " ("
					+ "_id" + " integer primary key autoincrement, "
					+ "report_session_GUID" + " text not null,"
					+ "report_session_START_TIME" + " text not null,"
					+ "report_session_UTC" + " long,"
					+ "report_session_APP_ID" + " text not null,"
					+ "report_session_APP_NAME" + " text not null,"
					+ "report_session_APP_VER" + " text not null,"
					+ "report_session_SDK_VER" + " text not null,"
					+ "report_session_UA" + " text not null,"
					+ "report_session_PLATFORM" + " text not null,"
					+ "logs_array" + " text not null,"
					+ "crashes_array" + " text not null"
					+ ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// There is no migration: the table is dropped and recreated empty, so any queued
			// reports are lost on upgrade.
			db.execSQL("DROP TABLE IF EXISTS " + "reports12_queue");
			onCreate(db);
		}
	}

	/**
	 * When this stays null, open returns null and no database is ever created.
	 */
	private Context context = null;
	private ReportsQueueDB.ReportsDbHelper dbHelper;
	private SQLiteDatabase database;

	@SuppressWarnings("unused")
	public ReportsQueueDB(Context c)
	{
		context = c;
	}

	@SuppressWarnings("unused")
	public void close()
	{
		// dbHelper is null until open runs, so calling close before open does nothing.
		if (null != dbHelper)
		{
			dbHelper.close();
		}
	}

	/**
	 * Creates the helper and a writable database and returns this for chaining. An SQLException is
	 * logged and rethrown as a plain Exception, which drops the original type.
	 */
	@SuppressWarnings("unused")
	public ReportsQueueDB open() throws Exception
	{
		if (context == null)
		{
			//db will not be used - nothing to do here
			return null;
		}

		try
		{
			dbHelper = new ReportsQueueDB.ReportsDbHelper(context);
			database = dbHelper.getWritableDatabase();
		}catch (SQLException e ) {
			if ( e.getMessage() != null )
			{
				BravoTraLogger.e("ReportsQueueDB.Open", e.getMessage());
			}
			throw new Exception("Unable to open reports DB");
		}


		return this;
	}

	/**
	 * prepare runs first so the session fields are filled before they are copied into columns.
	 * insert returns the new _id, or -1 when the insert fails, for example on a null value in a
	 * not-null column.
	 */
	@SuppressWarnings("unused")
	public long insertReport(ReportSession session)
	{
		session.prepare();
        ContentValues initialValues = new ContentValues();
        initialValues.put("report_session_GUID", session.guid);
        initialValues.put("report_session_START_TIME", session.startTime);
        initialValues.put("report_session_UTC", session.utc);
        initialValues.put("report_session_APP_ID", session.appId);
        initialValues.put("report_session_APP_NAME", session.appName);
        initialValues.put("report_session_APP_VER", session.appVersion);
        initialValues.put("report_session_SDK_VER", session.sdkVersion);
        initialValues.put("report_session_UA", session.userAgent);
        initialValues.put("report_session_PLATFORM", session.platform);
        initialValues.put("logs_array", session.logsArray);
        initialValues.put("crashes_array", session.crashesArray);
		return this.database.insert("reports12_queue", null, initialValues);
	}

	/**
	 * Adds one log object to the end of the session's logs_array and writes the result back;
	 * returns true only when a row was updated. Example: stored [{"a":1}] plus {"b":2} becomes
	 * [{"a":1},{"b":2}]. A missing row, a failed cursor move, unparsable stored JSON or an update
	 * error all give false.
	 */
	public boolean appendLog(long session_id, JSONObject log)
	{
        Cursor contextCursor = this.database.query("reports12_queue", new String[] {"logs_array", "_id"}, "_id=" + session_id, null, null, null, null, null);
        boolean resp = false;
		if (contextCursor != null)
		{
			if ((contextCursor.getCount() > 0) && moveToFirstSafe(contextCursor) )
			{
				String logs_array = contextCursor.getString(contextCursor.getColumnIndex("logs_array"));
				// A null column is treated as an empty array, so the parse below still succeeds.
				if (logs_array == null) {
					logs_array = "[]";
				}
				try
				{
					JSONArray updatedJsonLog = new JSONArray(logs_array);
					updatedJsonLog.put(log);
					ContentValues updatedValue = new ContentValues();
					updatedValue.put("logs_array", updatedJsonLog.toString());
					if (this.database.update("reports12_queue", updatedValue, "_id=" + session_id, null) > 0) {
						resp = true;
					}
				}
				catch (SQLiteBlobTooBigException e)
				{
					BravoTraLogger.logError("BravotraSDK", "SQL blob too big error (update)");
					contextCursor.close();
					return false;
				}
				catch (JSONException e)
				{
					contextCursor.close();
					return false;
				}
				catch (Exception e)
				{
					contextCursor.close();
					return false;
				}
			}
			if (contextCursor != null)
			{
				contextCursor.close();
			}
		}

		return resp;
	}

	/**
	 * Performs the same read, append and write cycle as appendLog, but on crashes_array. Errors
	 * inside the update are caught and returned as false.
	 */
	public boolean appendCrash(long session_id, JSONObject crash) throws Exception
	{
		Cursor contextCursor = this.database.query("reports12_queue", new String[] {"crashes_array", "_id"}, "_id=" + session_id, null, null, null, null, null);
		boolean resp = false;
		if (contextCursor != null)
		{
			if ((contextCursor.getCount() > 0) && moveToFirstSafe(contextCursor) )
			{
				String crashes_array = contextCursor.getString(contextCursor.getColumnIndex("crashes_array"));
				if (crashes_array == null) {
					crashes_array = "[]";
				}
				try
				{
					JSONArray updatedJsonCrashes = new JSONArray(crashes_array);
					updatedJsonCrashes.put(crash);
					ContentValues updatedValue = new ContentValues();
					updatedValue.put("crashes_array", updatedJsonCrashes.toString());
					if (this.database.update("reports12_queue", updatedValue, "_id=" + session_id, null) > 0) {
						resp = true;
					}
				}
				catch (SQLiteBlobTooBigException e)
				{
					BravoTraLogger.logError("BravotraSDK", "SQL blob too big error (update)");
					contextCursor.close();
					return false;
				}
				catch (JSONException e)
				{
					contextCursor.close();
					return false;
				}
				catch (Exception e)
				{
					contextCursor.close();
					return false;
				}
			}
			if (contextCursor != null)
			{
				contextCursor.close();
			}
		}

		return resp;
	}

	/**
	 * Returns true only when a row with this _id was removed, so deleting the same id twice
	 * returns false the second time.
	 */
	public boolean deleteReport(long session_id)
	{
		return this.database.delete("reports12_queue", "_id=" + session_id, null) > 0;
	}

	/**
	 * Returns every queued row with all its columns plus _id, in no requested order, or null if
	 * the query throws. The caller owns the returned cursor and must close it.
	 */
	@SuppressWarnings("unused")
	public Cursor queryReports()
	{
		try
		{
			return this.database.query("reports12_queue", new String[] {
				"report_session_GUID",
				"report_session_START_TIME",
				"report_session_UTC",
				"report_session_APP_ID",
				"report_session_APP_NAME",
				"report_session_APP_VER",
				"report_session_SDK_VER",
				"report_session_UA",
				"report_session_PLATFORM",
				"logs_array",
				"crashes_array",
				"_id"
			}, null, null, null, null, null, null);
		} catch (Exception e) {
			BravoTraLogger.logError("BravotraSDK", "Reports query failed: " + e.getMessage());
		}

		return null;
	}

	/**
	 * Makes a row too large for the cursor window read as "no row" instead of throwing, so callers
	 * skip it.
	 */
	public static boolean moveToFirstSafe(Cursor contextCursor)
	{
		try
		{
			return contextCursor.moveToFirst();
		}
		catch (SQLiteBlobTooBigException e)
		{
			BravoTraLogger.logError("BravotraSDK", "SQL blob too big error (move to first)");
			return false;
		}
	}

	/**
	 * Returning false on an oversized row ends a caller's iteration early, so rows after it are
	 * not visited in that pass.
	 */
	public static boolean moveToNextSafe(Cursor contextCursor)
	{
		try
		{
			return contextCursor.moveToNext();
		}
		catch (SQLiteBlobTooBigException e)
		{
			BravoTraLogger.logError("BravotraSDK", "SQL blob too big error (move to next)");
			return false;
		}
	}
}
