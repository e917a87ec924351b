/*
 * Accepts any stanza that carries an extension in the chat-state namespace from
 * ChatStateProcessor, whatever the stanza's type.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.chatstate;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

class ChatStateFilter implements StanzaFilter {
    @Override
    public boolean accept(Stanza stanza) {
        return stanza.hasExtension(ChatStateProcessor.XMPP_EXTENSION_CHAT_STATE);
    }
}
