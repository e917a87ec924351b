/*
 * Opens the application database with the name and version from Configuration and hands schema
 * creation and version changes to each SQLiteRepository passed in, in the order given.
 * Repositories then do their reads and writes through executeWritable, which wraps each task in
 * one transaction on the writable handle.
 */
package com.drabenex.crackme.core.infrastructure.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drabenex.crackme.core.configuration.Configuration;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.Stream;

public class CrackMeSQLiteOpenHelper extends SQLiteOpenHelper {

    private final SQLiteRepository[] repositories;

    public CrackMeSQLiteOpenHelper(Context context, SQLiteRepository... repositories) {
        super(context, Configuration.getDatabaseName(), null, Configuration.getDatabaseVersion());
        Log.i("CrackMeSQLiteOpenHelper", "init CrackMeHelper");
        this.repositories = repositories;
    }

    /**
     * Runs the task inside a transaction on the writable database. Synchronized as close() is, so
     * a close waits for the transaction running and none starts while it closes.
     */
    public synchronized void executeWritable(Consumer<SQLiteDatabase> task) {


        // The first call opens or creates the database file, which is when onCreate, onUpgrade or
        // onDowngrade run.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {

            task.accept(writableDatabase);
            // Reached only if the task returns normally; if it throws, endTransaction rolls back
            // everything the task wrote and the exception propagates to the caller.
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }


    }

    @Override
    public void onCreate(SQLiteDatabase database) {

        Stream.of(repositories)
                .forEach(repository -> repository.onCreate(database));
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A lower version is handled as an upgrade; the repositories shown drop and recreate their
        // tables, so a downgrade also resets their data.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each repository gets the same old and new numbers and decides alone what to do with its
        // own tables.
        Stream.of(repositories)
                .forEach(repository -> repository.onUpgrade(db, oldVersion, newVersion));

    }


}
