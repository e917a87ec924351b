package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import h.b.j.a_2;
import h.b.o_2;

import org.jivesoftware.smack.filter.StanzaFilter;

/**
 * handle passes each matched IQ to events, and observe() returns that same events object, so every
 * caller shares one feed.
 */
public class ConversationIqStanzaProcessor extends IqStanzaProcessor<ConversationIQ> {

    private a_2<ConversationIQ> events = a_2.k();

    public ConversationIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }

    @Override
    public StanzaFilter getFilter() {
        return new ConversationIQFilter();
    }

    @Override
    protected void handle(ConversationIQ iq) {
        events.a(iq);
    }

    public o_2<ConversationIQ> observe() {
        return events;
    }
}
