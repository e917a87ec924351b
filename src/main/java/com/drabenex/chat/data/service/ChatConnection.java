package com.drabenex.chat.data.service;

import com.drabenex.crackme.core.actions.factory.ActionsFactory;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;

/**
 * The chat's server connection as the network changes: when the network comes back, the stored
 * user signs in again; when it is lost, the dead socket is dropped (the credentials are kept).
 */
public class ChatConnection {

    public void onNetworkAvailable() {
        if (!ActionsFactory.provideIsConnected().execute()) {
            Configuration.executeIfHasCredentials(credentials -> ActionsFactory.provideConnect()
                    .execute(credentials.getUsername(), credentials.getPassword(), credentials.getAttachmentPassword()));
        }
    }

    public void onNetworkLost() {
        ConnectionFactory.provideConnectionService().disconnect();
    }
}
