/*
 * Static providers that obtain the XMPP objects through Factory.instance, each keyed by its type
 * and passed a supplier that builds it: the connection, the XmppConnectionService that drives it,
 * the IQ repository and the IQSender. The connection service and both connection-event accessors
 * use the same static PublishSubject, so events the service pushes reach whoever observes through
 * provideConnectionObservable. provideConnectionService and provideSender call provideConnection,
 * so they get whatever Factory.instance returns for the connection type.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.factory;

import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.domain.connection.XmppConnectionService;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.xmpp.SQLiteIqsRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The one XMPP connection, configured from XmppConfiguration, and what shares it.
 */
public class ConnectionFactory {

    /**
     * Created once with the class and never replaced; the two accessors below return this same
     * object, the second typed only as Observable, so its callers get no onNext.
     */
    private static final PublishSubject<ConnectionEvent> connectionPublishSubject = PublishSubject.create();

    public static AbstractXMPPConnection provideConnection() {
        // Endpoint, port and service name are read from XmppConfiguration when the supplier runs;
        // SecurityMode.disabled means no TLS is negotiated, and setSendPresence makes Smack send
        // an available presence after login.
        return Factory.instance(AbstractXMPPConnection.class, () -> new SignOutConnection(
                XMPPTCPConnectionConfiguration.builder()
                        .setHost(XmppConfiguration.getEndpoint())
                        .setPort(XmppConfiguration.getPort())
                        .setServiceName(XmppConfiguration.getServiceName())
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .setSendPresence(true)
                        .build()));
    }

    /**
     * After a deliberate disconnect (sign-out, network loss), Smack would sign the previous user in
     * again on the next connect, before XmppConnectionService signs in whoever connects then (another
     * player, on the same device): that sign-in is left to XmppConnectionService alone.
     */
    private static class SignOutConnection extends XMPPTCPConnection {

        SignOutConnection(XMPPTCPConnectionConfiguration configuration) {
            super(configuration);
        }

        @Override
        public void disconnect() {
            super.disconnect();
            // Cleared after super.disconnect, so the flag set by the earlier login is gone before
            // the next connect reads it.
            wasAuthenticated = false;
        }
    }

    public static XmppConnectionService provideConnectionService() {
        // Takes the connection from provideConnection, so the service drives the one handed out
        // for AbstractXMPPConnection.
        return Factory.instance(XmppConnectionService.class, () -> new XmppConnectionService(provideConnection(), connectionPublishSubject));
    }

    public static PublishSubject<ConnectionEvent> provideConnectionPublishSubject() {
        return connectionPublishSubject;
    }

    public static Observable<ConnectionEvent> provideConnectionObservable() {
        return connectionPublishSubject;
    }

    public static SQLiteIqsRepository provideIqRepository() {
        // The repository is built from its no-argument constructor.
        return Factory.instance(SQLiteIqsRepository.class, SQLiteIqsRepository::new);
    }

    public static IQSender provideSender() {
        // Built from the provided IQ repository and the provided connection.
        return Factory.instance(IQSender.class, () -> new IQSender(provideIqRepository(), provideConnection()));
    }
}
