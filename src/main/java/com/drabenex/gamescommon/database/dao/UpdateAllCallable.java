/*
 * Updates each list item in order via the given Dao and returns true once the loop finishes; any
 * exception stops it and propagates from call.
 */
package com.drabenex.gamescommon.database.dao;

import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

class UpdateAllCallable implements Callable<Boolean> {

    Dao dao;

    List items;

    UpdateAllCallable(AbstractDao daoBase, List items, Dao dao) {
        this.items = items;
        this.dao = dao;
    }

    public Boolean call() throws Exception {
        for (Object item : items) {
            dao.update(item);
        }
        return true;
    }

}
