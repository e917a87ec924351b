package com.drabenex.crackme.core.actions.connection;

import com.drabenex.crackme.core.domain.connection.XmppConnectionService;

/**
 * Answers from the connection service's isAuthenticated, so the result reflects authentication
 * rather than only an open connection.
 */
public class IsConnected {
    private final XmppConnectionService connectionService;

    public IsConnected(XmppConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    public boolean execute() {
        return connectionService.isAuthenticated();
    }
}
