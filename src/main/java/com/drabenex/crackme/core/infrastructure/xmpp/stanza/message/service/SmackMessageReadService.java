/*
 * Builds a normal-type message to the conversation's address. It carries an ack for the given
 * message id with one read entry, and it is sent only while authenticated.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service;

import android.util.Log;

import com.drabenex.crackme.core.configuration.XmppConfiguration;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.AckPacketExtensionElement;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;

/**
 * Tells the server that the user read a message, so it lowers the conversation's badge.
 */
public class SmackMessageReadService {

    private final AbstractXMPPConnection connection;

    public SmackMessageReadService(AbstractXMPPConnection connection) {
        this.connection = connection;
    }

    public void sendBadgeUpdate(String conversationId, String messageId) {
        Message message = new Message(String.format("%s@%s", conversationId, XmppConfiguration.getEndpoint()), Message.Type.normal);
        AckPacketExtensionElement ack = new AckPacketExtensionElement(messageId);
        // The read time is the local clock in epoch milliseconds and the user id is null, so the
        // entry serialises as <read time="..."/> with no userId.
        ack.addToRead(new AckPacketExtensionElement.ACKData(String.valueOf(System.currentTimeMillis()), null));
        message.addExtension(ack);
        try {
            // When not authenticated, or when the connection drops, the report is dropped with no
            // retry here.
            if (connection.isAuthenticated()) {
                connection.sendStanza(message);
            }
        } catch (SmackException.NotConnectedException e) {
            Log.d("SmackMessageReadService", "read ack not sent: not connected");
        }
    }
}
