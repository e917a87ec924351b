package com.drabenex.crackme.core.infrastructure.sqlite;

import com.drabenex.crackme.core.infrastructure.InitDB;

import e.c.a.a.d_2;
import e.c.a.q;

import h.b.b_2;

public class InitSQLiteDB implements InitDB {

    private final CrackMeSQLiteOpenHelper openHelper;
    private final SQLiteRepository[] repositories;

    public InitSQLiteDB(CrackMeSQLiteOpenHelper openHelper, SQLiteRepository... repositories) {

        this.openHelper = openHelper;
        this.repositories = repositories;
    }

    @Override
    public b_2 execute() {

        // Every repository receives the same helper. Their data methods rely on it, so this must
        // complete before they are used.
        return b_2.a(q.a(repositories)
                .c((d_2<SQLiteRepository, b_2>) repository -> repository.init(openHelper))
                .g());
    }
}
