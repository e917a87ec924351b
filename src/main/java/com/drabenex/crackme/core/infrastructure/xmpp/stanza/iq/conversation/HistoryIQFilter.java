/*
 * Lets through only HistoryIQ instances, so HistoryStanzaProcessor sees nothing else from the
 * connection.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public class HistoryIQFilter implements StanzaFilter {
    @Override
    public boolean accept(Stanza stanza) {
        return stanza instanceof HistoryIQ;
    }
}
