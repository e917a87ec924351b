package com.drabenex.crackme.core.domain.connection;

import android.util.Log;

import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.configuration.XmppConfiguration;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

import io.reactivex.subjects.PublishSubject;

/**
 * Signs the user in to the chat server over the shared connection and reports every change of
 * the connection's state on the connection events subject.
 */
public class XmppConnectionService {

    private final AbstractXMPPConnection connection;
    private final PublishSubject<ConnectionEvent> connectionEvents;

    public XmppConnectionService(AbstractXMPPConnection connection, PublishSubject<ConnectionEvent> connectionEvents) {
        this.connection = connection;
        this.connectionEvents = connectionEvents;
        connection.addConnectionListener(new ConnectionListener() {
            @Override
            public void connected(XMPPConnection xmppConnection) {
                connectionEvents.onNext(ConnectionEvent.connectedEvent);
            }

            @Override
            public void authenticated(XMPPConnection xmppConnection, boolean resumed) {
                connectionEvents.onNext(ConnectionEvent.authenticatedEvent);
            }

            @Override
            public void connectionClosed() {
                connectionEvents.onNext(ConnectionEvent.disconnectedEvent);
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                connectionEvents.onNext(ConnectionEvent.connectionClosedWithError(e));
            }

            @Override
            public void reconnectionSuccessful() {
                connectionEvents.onNext(ConnectionEvent.reconnectedEvent);
            }

            @Override
            public void reconnectingIn(int seconds) {
            }

            @Override
            public void reconnectionFailed(Exception e) {
                connectionEvents.onNext(ConnectionEvent.reconnectionFailed);
            }
        });
    }

    /**
     * Blocking: connects if needed, then logs in as userId with the password, on a resource named
     * after the device.
     */
    public synchronized void connect(String userId, String password, String attachmentCookie) {
        try {
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (!connection.isAuthenticated()) {
                connection.login(userId, password, XmppConfiguration.getDeviceId());
            }
        } catch (Exception e) {
            Log.e("XmppConnectionService", "connect failed", e);
            // Smack keeps a refused sign-in's failure until the next connect(): the next try
            // starts on a new stream.
            if (connection.isConnected() && !connection.isAuthenticated()) {
                connection.disconnect();
            }
            connectionEvents.onNext(ConnectionEvent.error(e));
        }
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public boolean isAuthenticated() {
        return connection.isAuthenticated();
    }

    /**
     * Drops the connection but keeps the credentials, so the user can sign in again.
     */
    public void disconnect() {
        if (connection.isConnected()) {
            connection.disconnect();
        }
    }

    public void disconnectAndClearCredentials() {
        Configuration.clearCredentials();
        if (connection.isConnected()) {
            connection.disconnect();
        }
    }
}
