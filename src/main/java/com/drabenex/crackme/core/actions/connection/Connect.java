package com.drabenex.crackme.core.actions.connection;

import com.drabenex.crackme.core.domain.connection.XmppConnectionService;
import com.drabenex.crackme.core.infrastructure.InitDB;

import h.b.i.b_2;

public class Connect {
    private final XmppConnectionService connectionService;
    private final InitDB initDatabase;

    public Connect(XmppConnectionService connectionService, InitDB initDatabase) {
        this.connectionService = connectionService;
        this.initDatabase = initDatabase;
    }

    /**
     * The connect call is passed as a callback on the database initialisation chain rather than
     * made directly. execute gives callers no result.
     */
    public void execute(String userId, String resource, String token) {
        initDatabase.execute().b(b_2.b()).a(() -> connectionService.connect(userId, resource, token));
    }
}
