/*
 * Contract for a table owner plugged into the open helper: create its schema, change it between
 * versions, and take the helper it must use afterwards.
 */
package com.drabenex.crackme.core.infrastructure.sqlite;

import android.database.sqlite.SQLiteDatabase;

import io.reactivex.Completable;

public interface SQLiteRepository {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    Completable init(CrackMeSQLiteOpenHelper openHelper);
}
