package com.drabenex.crackme.core.actions;

import com.drabenex.crackme.core.infrastructure.inmemory.CloseInMemoryDB;
import com.drabenex.crackme.core.infrastructure.sqlite.CloseSQLiteDB;

public class CloseDatabase {
    private final CloseSQLiteDB closeSqlite;
    private final CloseInMemoryDB closeInMemory;

    public CloseDatabase(CloseSQLiteDB closeSqlite, CloseInMemoryDB closeInMemory) {
        this.closeSqlite = closeSqlite;
        this.closeInMemory = closeInMemory;
    }

    /**
     * Both close operations are joined in one chain. execute returns void, so callers get no
     * result or error back. The chain runs on the caller's thread: when execute returns, the
     * database is closed, so a connect made next opens its own.
     */
    public void execute() {
        closeSqlite.execute().andThen(closeInMemory.execute()).subscribe();
    }
}
