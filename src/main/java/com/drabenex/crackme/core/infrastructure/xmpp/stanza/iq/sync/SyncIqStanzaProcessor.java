/*
 * Relays the SyncIQ result stanzas that SyncIQFilter accepts into a PublishSubject exposed by
 * observe; handle pushes each one as it arrives.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.IqStanzaProcessor;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import org.jivesoftware.smack.filter.StanzaFilter;

public class SyncIqStanzaProcessor extends IqStanzaProcessor<SyncIQ> {

    public SyncIqStanzaProcessor(IQSender iqSender) {
        super(iqSender);
    }


    @Override
    public StanzaFilter getFilter() {
        return new SyncIQFilter();
    }

    /**
     * A PublishSubject replays nothing, so a subscriber attached after a reply misses it;
     * SmackSyncIqXmppService subscribes in start.
     */
    private PublishSubject<SyncIQ> subject = PublishSubject.create();

    public Observable<SyncIQ> observe() {
        return subject;
    }

    @Override
    protected void handle(SyncIQ packet) {
        subject.onNext(packet);
    }
}
