package com.drabenex.crackme.core.infrastructure.sqlite;

import android.database.sqlite.SQLiteDatabase;

import h.b.b_2;

/**
 * Schema hooks are called by CrackMeSQLiteOpenHelper for each registered repository, in order.
 */
public interface SQLiteRepository {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    b_2 init(CrackMeSQLiteOpenHelper openHelper);
}
