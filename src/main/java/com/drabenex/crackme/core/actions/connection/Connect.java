/*
 * Prepares the database and then opens the XMPP connection with the given user, resource and
 * token, both off the caller's thread.
 */
package com.drabenex.crackme.core.actions.connection;

import com.drabenex.crackme.core.domain.connection.XmppConnectionService;
import com.drabenex.crackme.core.infrastructure.InitDB;

import io.reactivex.schedulers.Schedulers;

public class Connect {
    private final XmppConnectionService connectionService;
    private final InitDB initDatabase;

    public Connect(XmppConnectionService connectionService, InitDB initDatabase) {
        this.connectionService = connectionService;
        this.initDatabase = initDatabase;
    }

    public void execute(String userId, String resource, String token) {
        // connect runs only after the InitDB completable completes, so a failed init means no
        // connect attempt. execute returns immediately without waiting for either step.
        initDatabase.execute().subscribeOn(Schedulers.io()).subscribe(() -> connectionService.connect(userId, resource, token));
    }
}
