/*
 * Ends the session by calling the connection service's disconnectAndClearCredentials,
 * synchronously on the caller's thread.
 */
package com.drabenex.crackme.core.actions.connection;

import com.drabenex.crackme.core.domain.connection.XmppConnectionService;

public class Disconnect {
    private final XmppConnectionService connectionService;

    public Disconnect(XmppConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    public void execute() {
        connectionService.disconnectAndClearCredentials();
    }
}
