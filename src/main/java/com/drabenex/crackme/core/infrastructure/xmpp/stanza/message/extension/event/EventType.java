/*
 * Kinds of server event published for deletions: a whole conversation or a single message.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.extension.event;

public enum EventType {
    DELETE_CONVERSATION,
    DELETE_MESSAGE
}
