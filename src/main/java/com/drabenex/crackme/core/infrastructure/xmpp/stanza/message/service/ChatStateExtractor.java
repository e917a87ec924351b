/*
 * Scans a message's extensions for the first one in the chat-state namespace and maps its element
 * name to the ChatState constant of that name.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.message.service;

import com.annimon.stream.Optional;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate.ChatStateProcessor;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.chatstates.ChatState;

/**
 * Reads the chat state (composing, paused...) a message carries.
 */
public class ChatStateExtractor {

    public Optional<ChatState> extract(Message message) {
        for (ExtensionElement extension : message.getExtensions()) {
            if (ChatStateProcessor.XMPP_EXTENSION_CHAT_STATE.equals(extension.getNamespace())) {
                try {
                    // Only the first matching extension counts. A name that matches no constant
                    // makes valueOf throw, and the result is then empty without looking at later
                    // extensions.
                    return Optional.of(ChatState.valueOf(extension.getElementName()));
                } catch (IllegalArgumentException e) {
                    return Optional.empty();
                }
            }
        }
        return Optional.empty();
    }
}
