package com.drabenex.crackme.core.actions;

import com.drabenex.crackme.core.infrastructure.inmemory.CloseInMemoryDB;
import com.drabenex.crackme.core.infrastructure.sqlite.CloseSQLiteDB;

import io.reactivex.schedulers.Schedulers;

public class CloseDatabase {
    private final CloseSQLiteDB closeSqlite;
    private final CloseInMemoryDB closeInMemory;

    public CloseDatabase(CloseSQLiteDB closeSqlite, CloseInMemoryDB closeInMemory) {
        this.closeSqlite = closeSqlite;
        this.closeInMemory = closeInMemory;
    }

    /**
     * Both close operations are joined in one chain. execute returns void, so callers get no
     * result or error back.
     */
    public void execute() {
        closeSqlite.execute().andThen(closeInMemory.execute()).subscribeOn(Schedulers.io()).subscribe();
    }
}
