/*
 * Wraps ORMLite Dao calls for one entity type so that each public data operation opens a helper,
 * fetches the Dao for the passed class, runs one query or write, and closes the helper in a
 * finally block. Subclasses supply the helper through createHelper, which open calls whenever the
 * held helper is missing or already closed, so a fresh helper is built per operation.
 * SQLExceptions are logged and turned into null, false or no result rather than thrown. The batch
 * methods hand their list to a package Callable that ORMLite runs through callBatchTasks.
 */
package com.drabenex.gamescommon.database.dao;

import android.content.Context;

import com.drabenex.utils.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AbstractDao<T> {

    /**
     * Kept only so open can pass it to createHelper on every reopen.
     */
    private Context context;

    /**
     * Set by open and closed after each operation; the reference survives close, which is why open
     * checks isOpen as well as null.
     */
    protected OrmLiteSqliteOpenHelper helper;

    public AbstractDao(Context context) {
        this.context = context;
    }

    /**
     * Leaves the reference in place, so the next open sees isOpen false and builds a new helper.
     */
    public void close() {
        if (helper !=null) {
            helper.close();
        }
    }

    /**
     * Returns ORMLite's status telling whether a row was created or updated, or null when the Dao
     * call throws an SQLException.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(Class<T> tClazz, T item) {

        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            return dao.createOrUpdate(item);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return null;

    }

    /**
     * Only SQLExceptions are logged here; any other exception thrown by the callable reaches the
     * caller after the finally block closes the helper.
     */
    public void createOrUpdateAllinBatchOperation(Class<T> tClazz, List<T> items)
            throws Exception {
        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            final Callable<Boolean> callableWork = new CreateOrUpdateAllCallable(this,
                    items, dao);

            dao.callBatchTasks(callableWork);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }
    }

    /**
     * True only when exactly one row was removed, so an item with no matching row gives false.
     */
    public boolean delete(Class<T> tClazz, T item) {
        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            int deleted = dao.delete(item);

            return (deleted == 1);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return false;

    }

    /**
     * Removes every row of the entity's table; an already empty table yields false because zero
     * rows were deleted, and errors go to printStackTrace instead of Logger.
     */
    public boolean deleteAll(Class<T> tClazz) {
        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            int deleted = deleteBuilder.delete();
            return (deleted > 0);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            this.close();
        }
        return false;
    }

    /**
     * Uses a Long key type; true only when exactly one row matched the id.
     */
    public boolean deleteById(Class<T> tClazz, Long id) {

        try {
            this.open();
            Dao<T, Long> dao = helper.getDao(tClazz);
            int deleted = dao.deleteById(id);

            return (deleted == 1);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return false;
    }

    /**
     * A null result signals failure, unlike the empty list returned for an empty table.
     */
    public List<T> findAll(Class<T> tClazz) {

        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);

            return dao.queryForAll();
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return null;

    }

    /**
     * Returns null both when no row has the id and when the query throws.
     */
    public T findById(Class<T> tClazz, Long id) {

        try {
            this.open();
            Dao<T, Long> dao = helper.getDao(tClazz);
            return dao.queryForId(id);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return null;

    }

    /**
     * Called by open each time the held helper is absent or closed.
     */
    protected abstract OrmLiteSqliteOpenHelper createHelper(Context context);



    /**
     * True when ORMLite reports exactly one created row.
     */
    public boolean insert(Class<T> tClazz, T item) {
        try {
            this.open();

            Dao<T, Integer> dao = helper.getDao(tClazz);
            int created = dao.create(item);

            return (created == 1);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }

        return false;
    }

    /**
     * Each element is created in its own statement without a batch, so if one throws, earlier rows
     * stay written and later ones are skipped.
     */
    public void insertAll(Class<T> tClazz, List<T> item) {

        try {
            this.open();

            for (T elem : item) {

                Dao<T, Integer> dao = helper.getDao(tClazz);
                dao.create(elem);
            }

        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }
    }

    /**
     * Same loop as insertAll, but run by ORMLite in batch mode through InsertAllCallable.
     */
    public void insertAllinBatchOperation(Class<T> tClazz, List<T> item)
            throws Exception {
        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            final Callable<Boolean> callableWork = new InsertAllCallable(this, item,
                    dao);
            dao.callBatchTasks(callableWork);

        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }
    }

    /**
     * Exceptions from createHelper are printed and swallowed, leaving the previous helper value in
     * place.
     */
    public void open () {
        if (helper == null || !helper.isOpen()) {
            try {
                helper = createHelper(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The updated row count is discarded, so callers cannot tell whether any row matched.
     */
    public void update(Class<T> tClazz, T item) {

        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);

            dao.update(item);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }
    }

    /**
     * Each item is updated through UpdateAllCallable inside callBatchTasks.
     */
    public void updateAllinBatchOperation(Class<T> tClazz, List<T> items)
            throws Exception {
        try {
            this.open();
            Dao<T, Integer> dao = helper.getDao(tClazz);
            final Callable<Boolean> callableWork = new UpdateAllCallable(this, items,
                    dao);

            dao.callBatchTasks(callableWork);
        } catch (SQLException e) {
            Logger.e("AbstractDao", "ERROR IN ABSTRACTDAO", e);
        } finally {
            this.close();
        }
    }
}
