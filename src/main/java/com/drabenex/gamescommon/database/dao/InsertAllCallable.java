/*
 * Inserts each list item in order via create on the given Dao, returning true when the loop ends;
 * an exception aborts the remaining items.
 */
package com.drabenex.gamescommon.database.dao;

import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

class InsertAllCallable implements Callable<Boolean> {

    Dao dao;

    List items;

    InsertAllCallable(AbstractDao daoBase, List items, Dao dao) {
        this.items = items;
        this.dao = dao;
    }

    public Boolean call() throws Exception {
        for (Object item : items) {
            dao.create(item);
        }

        return true;
    }

}
