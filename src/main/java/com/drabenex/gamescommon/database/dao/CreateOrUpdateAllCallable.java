/*
 * Creates or updates each list item in order through the given Dao and returns true after all
 * succeed; any failure throws out of call, stopping the loop.
 */
package com.drabenex.gamescommon.database.dao;

import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

class CreateOrUpdateAllCallable implements Callable<Boolean> {
    Dao dao;

    List items;

    CreateOrUpdateAllCallable(AbstractDao daoBase, List items, Dao dao) {
        this.items = items;
        this.dao = dao;
    }

    public Boolean call() throws Exception {
        for (Object item : items) {
            dao.createOrUpdate(item);
        }

        return true;
    }
}
