/*
 * Receives parsed deleted-message replies: its filter passes only DeletedMessageResponseIQ
 * stanzas, and handle takes each of them without further action.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.message;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import org.jivesoftware.smack.filter.StanzaFilter;

public class DeletedMessageIqStanzaProcessor extends IqStanzaProcessor<DeletedMessageResponseIQ> {

    public DeletedMessageIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }

    @Override
    public StanzaFilter getFilter() {
        return stanza ->
            stanza instanceof DeletedMessageResponseIQ;
    }

    /**
     * Matching replies end here with no state change and nothing emitted.
     */
    @Override
    protected void handle(DeletedMessageResponseIQ packet) {

    }
}
