package com.drabenex.crackme.core.processor;

import com.drabenex.crackme.core.actions.connection.event.ConnectionEvent;
import com.drabenex.crackme.core.domain.message.CrackMessage;
import com.drabenex.crackme.core.domain.message.MessageRepository;
import com.drabenex.crackme.core.domain.sync.SyncXmppService;
import com.drabenex.crackme.core.infrastructure.xmpp.SyncRepository;
import com.drabenex.crackme.core.utils.Startable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class SendSyncWhenUserIsAuthenticated implements Startable {

    private final SyncXmppService syncXmppService;
    private final MessageRepository messageRepository;
    private final Observable<ConnectionEvent> connectionEvents;
    private final SyncRepository syncRepository;

    public SendSyncWhenUserIsAuthenticated(SyncXmppService syncXmppService, MessageRepository messageRepository,
                                           Observable<ConnectionEvent> connectionEvents, SyncRepository syncRepository) {
        this.syncXmppService = syncXmppService;
        this.messageRepository = messageRepository;
        this.connectionEvents = connectionEvents;
        this.syncRepository = syncRepository;
    }

    private boolean isAuthenticatedOrReconnected(ConnectionEvent connectionEvent) {
        return connectionEvent.isAuthenticated() || connectionEvent.isReconnected();
    }

    @Override
    public void start() {
        connectionEvents
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter((Predicate<ConnectionEvent>) this::isAuthenticatedOrReconnected)
                .subscribe((Consumer<ConnectionEvent>) ok -> sendSyncFromLastMessage(), (Consumer<Throwable>) Throwable::printStackTrace);
    }

    private void sendSyncFromLastMessage() {
        messageRepository.findLastSentOrReceivedMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(CrackMessage::getUpdatedAt)
                .defaultIfEmpty(Long.valueOf(0L))
                .flatMapSingle(syncRepository::getLastSync)
                .subscribe(lastSync -> {
                    syncRepository.setLastSync(lastSync).subscribe();
                    syncXmppService.sendSync(lastSync);
                });
    }
}
