/*
 * Hands the same open helper to each repository by merging their init Completables, so the result
 * completes once all of them have completed and fails if any fails.
 */
package com.drabenex.crackme.core.infrastructure.sqlite;

import com.drabenex.crackme.core.infrastructure.InitDB;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import io.reactivex.Completable;

public class InitSQLiteDB implements InitDB {

    private final CrackMeSQLiteOpenHelper openHelper;
    private final SQLiteRepository[] repositories;

    public InitSQLiteDB(CrackMeSQLiteOpenHelper openHelper, SQLiteRepository... repositories) {

        this.openHelper = openHelper;
        this.repositories = repositories;
    }

    @Override
    public Completable execute() {

        // With no repositories the list is empty and the merged Completable completes at once.
        return Completable.merge(Stream.of(repositories)
                .map((Function<SQLiteRepository, Completable>) repository -> repository.init(openHelper))
                .toList());
    }
}
