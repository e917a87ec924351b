/*
 * Accepts any ConversationIQ instance, subclasses included, for ConversationIqStanzaProcessor's
 * listener.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public class ConversationIQFilter implements StanzaFilter {
    @Override
    public boolean accept(Stanza stanza) {
        return stanza instanceof ConversationIQ;
    }
}
