package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import h.b.j.a_2;

import org.jivesoftware.smack.filter.StanzaFilter;

/**
 * Forwards every matched HistoryIQ into the stanza event feed given at construction.
 */
public class HistoryStanzaProcessor extends IqStanzaProcessor<HistoryIQ> {

    private a_2<StanzaEvent> events;

    public HistoryStanzaProcessor(IQSender iqSender, a_2<StanzaEvent> stanzaEvents) {
        super(iqSender);
        this.events = stanzaEvents;
    }

    @Override
    public StanzaFilter getFilter() {
        return new HistoryIQFilter();
    }

    @Override
    protected void handle(HistoryIQ iq) {
        // Wraps every matched IQ as a history-ok event; isResultOk is not checked here.
        events.a(StanzaEvent.fromHistoryOk(iq));
    }
}
