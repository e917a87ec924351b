/*
 * Relays each incoming ConversationIQ that passes ConversationIQFilter to subscribers of observe()
 * through a hot subject.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.conversation;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import org.jivesoftware.smack.filter.StanzaFilter;

public class ConversationIqStanzaProcessor extends IqStanzaProcessor<ConversationIQ> {

    /**
     * A PublishSubject keeps no backlog, so an IQ handled before anyone subscribes to observe()
     * reaches nobody.
     */
    private PublishSubject<ConversationIQ> events = PublishSubject.create();

    public ConversationIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }

    @Override
    public StanzaFilter getFilter() {
        return new ConversationIQFilter();
    }

    @Override
    protected void handle(ConversationIQ iq) {
        events.onNext(iq);
    }

    public Observable<ConversationIQ> observe() {
        return events;
    }
}
