/*
 * Serializable holder of a long id, settable only from subclasses or its package.
 */
package com.drabenex.gamescommon.login.datasource.dto;

import java.io.Serializable;

public class ProfileFrame implements Serializable {

    protected long id;

    public long getId() {
        return id;
    }
}
