package com.drabenex.crackme.core.infrastructure.sqlite;

import com.drabenex.crackme.core.infrastructure.CloseDB;
import com.drabenex.crackme.core.infrastructure.common.Factory;

import h.b.b_2;
import h.b.e_2;

public class CloseSQLiteDB implements CloseDB {

    private final CrackMeSQLiteOpenHelper openHelper;

    public CloseSQLiteDB(CrackMeSQLiteOpenHelper openHelper) {

        this.openHelper = openHelper;
    }

    @Override
    public b_2 execute() {
        return b_2.a((e_2) emitter -> {
            // The helper is closed before its Factory entry is cleared and before completion is
            // signalled.
            openHelper.close();
            Factory.clear(CrackMeSQLiteOpenHelper.class);
            emitter.onComplete();

        });
    }
}
