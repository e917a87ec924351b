/*
 * Closes the database, returning the work as a Completable.
 */
package com.drabenex.crackme.core.infrastructure;

import io.reactivex.Completable;

public interface CloseDB {
    Completable execute();
}
