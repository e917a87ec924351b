/*
 * Closes the shared open helper when the returned Completable is subscribed, then clears the entry
 * Factory holds for the helper class and completes.
 */
package com.drabenex.crackme.core.infrastructure.sqlite;

import com.drabenex.crackme.core.infrastructure.CloseDB;
import com.drabenex.crackme.core.infrastructure.common.Factory;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;

public class CloseSQLiteDB implements CloseDB {

    private final CrackMeSQLiteOpenHelper openHelper;

    public CloseSQLiteDB(CrackMeSQLiteOpenHelper openHelper) {

        this.openHelper = openHelper;
    }

    @Override
    public Completable execute() {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            openHelper.close();
            // Cleared only after close returns, so the entry is removed once the helper is closed.
            Factory.clear(CrackMeSQLiteOpenHelper.class);
            emitter.onComplete();

        });
    }
}
