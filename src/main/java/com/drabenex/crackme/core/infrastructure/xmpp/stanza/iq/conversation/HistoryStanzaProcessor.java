/*
 * Turns each HistoryIQ that passes HistoryIQFilter into a StanzaEvent through fromHistoryOk and
 * emits it on the subject injected at construction.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import io.reactivex.subjects.PublishSubject;

import org.jivesoftware.smack.filter.StanzaFilter;

public class HistoryStanzaProcessor extends IqStanzaProcessor<HistoryIQ> {

    private PublishSubject<StanzaEvent> events;

    public HistoryStanzaProcessor(IQSender iqSender, PublishSubject<StanzaEvent> stanzaEvents) {
        super(iqSender);
        this.events = stanzaEvents;
    }

    @Override
    public StanzaFilter getFilter() {
        return new HistoryIQFilter();
    }

    @Override
    protected void handle(HistoryIQ iq) {
        // The event is built for each HistoryIQ whatever its result text; isResultOk is not
        // consulted on this path.
        events.onNext(StanzaEvent.fromHistoryOk(iq));
    }
}
