/*
 * Runs the sync exchange over a Smack connection: sendSync stores the last sync date in
 * Configuration and queues a get query carrying it, and start wires up the reply path. start has
 * to run before replies arrive: it registers SyncIqProvider for query in drabenex:iq:sync, adds
 * the processor as an async listener, then subscribes two pipelines to the processor's stream of
 * SyncIQ replies. One pipeline emits a sync-ok StanzaEvent for each "ok" result, the other
 * forwards every raw result string.
 */
package com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync;

import com.drabenex.crackme.core.configuration.Configuration;
import com.drabenex.crackme.core.domain.sync.SyncXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.queue.IQSender;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.StanzaEvent;

import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observer;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.provider.ProviderManager;

public class SmackSyncIqXmppService implements SyncXmppService {

    private final SyncIqStanzaProcessor stanzaProcessor;
    private final PublishSubject<String> resultSubscriber;
    private final AbstractXMPPConnection connection;
    private final IQSender sender;
    private final PublishSubject<StanzaEvent> stanzaEventSubscriber;

    public SmackSyncIqXmppService(SyncIqStanzaProcessor stanzaProcessor,
                                  PublishSubject<String> resultSubscriber,
                                  AbstractXMPPConnection connection, IQSender sender,
                                  PublishSubject<StanzaEvent> stanzaEventSubscriber) {
        this.stanzaProcessor = stanzaProcessor;
        this.resultSubscriber = resultSubscriber;
        this.connection = connection;
        this.sender = sender;
        this.stanzaEventSubscriber = stanzaEventSubscriber;
    }

    @Override
    public void sendSync(long lastDate) {

        // Each call overwrites the stored date, e.g. sendSync(0) then sendSync(5) leaves 5 stored
        // while two queries are queued.
        Configuration.setSyncLastDate(lastDate);
        sender.queueAndSend(
            SyncIQ.forQuery(lastDate)
        );
    }

    @Override
    public void start() {
        // Without this registration an incoming query in drabenex:iq:sync is not parsed into
        // SyncIQ, and the listener filter, which matches SyncIQ instances, never fires.
        ProviderManager.addIQProvider(
            SyncIQ.RECEPTION_TAG,
            SyncIQ.EXTENSION,
            new SyncIqProvider()
        );

        // Through SyncIQFilter only SyncIQ stanzas of type result reach the processor.
        connection.addAsyncStanzaListener(stanzaProcessor, stanzaProcessor.getFilter());

        // A result other than "ok" emits no event; subscribeOn only moves the subscription onto
        // the io scheduler, and items still arrive on the thread that calls handle.
        stanzaProcessor.observe()
            .map(SyncIQ::getResult)
            .filter((Predicate<String>) processedResult -> "ok".equals(processedResult))
            .subscribeOn(Schedulers.io())
            .map(processedResult -> StanzaEvent.fromSyncOk())
           .subscribe((Observer) stanzaEventSubscriber);

        // Every result string is forwarded, including ones other than "ok".
        stanzaProcessor.observe()
            .map(SyncIQ::getResult)
            .subscribe((Observer) resultSubscriber);


    }

}
