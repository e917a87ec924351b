/*
 * Wires the sync pieces around one static PublishSubject of strings, which SmackSyncIqXmppService,
 * TrackEventWhenSyncFinished and ActionsFactory's retry processor all receive through
 * provideSyncPublishSubject. The Smack sync service, its stanza processor, the sync repository and
 * the last-sync updater are requested from Factory.instance by class key.
 * SendSyncWhenUserIsAuthenticated and TrackEventWhenSyncFinished are new on each call. The sync
 * repository built over the app context goes both to the sync-on-authentication processor and to
 * the last-sync updater.
 */
package com.drabenex.crackme.core.actions.factory;

import com.drabenex.crackme.core.domain.message.factory.MessagesFactory;
import com.drabenex.crackme.core.domain.sync.SyncXmppService;
import com.drabenex.crackme.core.events.factory.ConnectionEventsFactory;
import com.drabenex.crackme.core.infrastructure.android.factory.AndroidComponentsFactory;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.core.infrastructure.xmpp.SmackSyncRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.SyncRepository;
import com.drabenex.crackme.core.infrastructure.xmpp.factory.ConnectionFactory;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync.SmackSyncIqXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.stanza.iq.sync.SyncIqStanzaProcessor;
import com.drabenex.crackme.core.processor.SendSyncWhenUserIsAuthenticated;
import com.drabenex.crackme.core.processor.TrackEventWhenSyncFinished;
import com.drabenex.crackme.core.processor.contact.UpdateLastSyncWhenSynOkArrives;

import io.reactivex.subjects.PublishSubject;

public class SyncFactory {

    public static final String SYNC_FINISHED = "sync_finished";
    /**
     * Created when the class loads; as a PublishSubject, each subscriber gets only the strings
     * emitted after it subscribes.
     */
    private static final PublishSubject<String> syncPublishSubject = PublishSubject.create();

    public static SendSyncWhenUserIsAuthenticated provideSendSyncWhenUserIsAuthenticated() {
        // A new processor per call, combining the Smack sync service, the message repository, the
        // connection publish subject and the keyed sync repository.
        return new SendSyncWhenUserIsAuthenticated(provideSyncSmackService(),
                MessagesFactory.provideMessageRepository(),
                ConnectionFactory.provideConnectionPublishSubject(), createSyncRepository());
    }

    public static PublishSubject<String> provideSyncPublishSubject() {
        return syncPublishSubject;
    }

    public static SyncXmppService provideSyncSmackService() {
        // The key is the concrete SmackSyncIqXmppService class while the return type is the
        // interface; the service and its stanza processor both take their sender from
        // ConnectionFactory.provideSender.
        return Factory.instance(SmackSyncIqXmppService.class, () ->
                new SmackSyncIqXmppService(createSyncIqStanzaProcessor(),
                        provideSyncPublishSubject(),
                        ConnectionFactory.provideConnection(),
                        ConnectionFactory.provideSender(),
                        MessagesFactory.provideStanzaEventPublishSubject()));
    }

    public static TrackEventWhenSyncFinished provideTrackEventWhenSyncFinished() {
        // Receives the same sync subject as the Smack sync service, along with the connection
        // events.
        return new TrackEventWhenSyncFinished(provideSyncPublishSubject(),
                ConnectionEventsFactory.provideConnectionEvents());
    }

    public static UpdateLastSyncWhenSynOkArrives provideUpdateLastSyncWhenSynOkArrives() {
        // Keyed by its own class and fed the stanza event observable.
        return Factory.instance(UpdateLastSyncWhenSynOkArrives.class, () ->
                new UpdateLastSyncWhenSynOkArrives(createSyncRepository(),
                        MessagesFactory.provideStanzaEventObservable()));
    }

    private static SyncIqStanzaProcessor createSyncIqStanzaProcessor() {
        // Requested by key, so the Smack sync service supplier obtains its processor through this
        // method.
        return Factory.instance(SyncIqStanzaProcessor.class, () ->
                new SyncIqStanzaProcessor(ConnectionFactory.provideSender()));
    }

    private static SyncRepository createSyncRepository() {
        // Keyed under SmackSyncRepository.class; both sync-on-authentication and the last-sync
        // updater request it here.
        return Factory.instance(SmackSyncRepository.class, () ->
                new SmackSyncRepository(AndroidComponentsFactory.provideContext()));
    }
}
