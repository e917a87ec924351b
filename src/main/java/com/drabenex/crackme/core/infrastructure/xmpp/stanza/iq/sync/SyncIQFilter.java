package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;

public class SyncIQFilter implements StanzaFilter {
    private IQ.Type expectedType = IQ.Type.result;

    @Override
    public boolean accept(Stanza packet) {
        // Accepts a SyncIQ only when its IQ type matches expectedType,
        // which is always result.
        return packet instanceof SyncIQ && expectedType.equals(((IQ) packet).getType());
    }

}
